/*
 * Builds the JSON request for one chunk's upload voucher, sending the upload id, chunk MD5, chunk
 * number, size and key, and parsing a ChunkVoucherBean.
 */
package cn.garbevel.lib.logupload.task

import cn.garbevel.lib.logupload.bean.ChunkVoucherBean
import cn.garbevel.lib.logupload.net.Constants
import cn.garbevel.library.net.type.JSONHttpTask

/**
 * 分块上传凭证接口
 *
 */
class LogGetChunkVoucherTask(key: String?, uploadId: String?, chunkMd5: String?, chunkNum: Int, chunkSize: Long) : JSONHttpTask<ChunkVoucherBean>(Constants.Net.CHUNK_VOUCHER(), null) {
    init {
        addParams("upload_id", uploadId)
        addParams("chunk_md5", chunkMd5)
        addParams("chunk_num", chunkNum)
        addParams("chunk_size", chunkSize)
        addParams("key", key)
        // Fixed at 15 here, whereas the chunk-info and callback requests map this value from a
        // type argument.
        addParams("f_type", 15)
    }
}
