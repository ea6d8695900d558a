/*
 * Holds a mutable base host and the endpoint paths of the upload API. The getters build each full
 * URL by appending a path to HOST on every call, so a change to HOST or to a path reaches only
 * requests built afterwards. Each setter ignores an empty string and keeps the current path.
 */
package cn.garbevel.lib.logupload.net

class Constants {
    interface Net {
        companion object {

            var HOST: String = "http://test-app-api.example"
            var RESOURCE_BY_QETAG = "/v1/upload/resource_by_qetag"
            var CHUNK_INFO = "/v2/upload/chunk_info"
            var CHUNK_VOUCHER = "/v1/upload/chunk_voucher"

            /**
             * No separator is inserted, so HOST plus "/v2/upload/chunk_info" gives the URL as is,
             * and a replacement path must bring its own leading slash.
             */
            fun CHUNK_INFO(): String {
                return HOST + CHUNK_INFO
            }

            fun CHUNK_VOUCHER(): String {
                return HOST + CHUNK_VOUCHER
            }

            fun QUERY_RESOURCE_BY_ETAG(): String {
                return HOST + RESOURCE_BY_QETAG
            }

            fun setChunkInfo(chunkInfo: String) {
                if (chunkInfo.isNotEmpty()) {
                    CHUNK_INFO = chunkInfo
                }

            }


            fun setChunkVoucher(chunkVoucher: String) {
                if (chunkVoucher.isNotEmpty()) {
                    CHUNK_VOUCHER = chunkVoucher
                }
            }


            fun setQueryResource(queryRes: String) {
                if (queryRes.isNotEmpty()) {
                    RESOURCE_BY_QETAG = queryRes
                }

            }
        }
    }

}
