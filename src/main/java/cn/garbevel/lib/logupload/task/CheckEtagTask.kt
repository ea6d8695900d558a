/*
 * Builds a JSON request to the etag-query URL, which is resolved at construction, sending the
 * given etag and parsing an EtagQueryBean reply.
 */
package cn.garbevel.lib.logupload.task

import cn.garbevel.lib.logupload.bean.EtagQueryBean
import cn.garbevel.lib.logupload.net.Constants
import cn.garbevel.library.net.type.JSONHttpTask

/**
 * 查询etag是否存在
 */
internal class CheckEtagTask(etag: String?) : JSONHttpTask<EtagQueryBean>(Constants.Net.QUERY_RESOURCE_BY_ETAG(), null) {
    init {
        addParams("etag", etag)
    }
}
