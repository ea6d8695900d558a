/*
 * Builds the JSON request that opens a chunked upload, sending the file's qetag, its size and a
 * file-type code, and parsing a chunk-info reply.
 */
package cn.garbevel.lib.logupload.task

import cn.garbevel.common.bean.upload.ChunkInfoBean as LogChunkInfoBean
import cn.garbevel.lib.logupload.net.Constants
import cn.garbevel.library.net.type.JSONHttpTask

/**
 * 分块上传消息接口
 */
class LogChunkInfoTask(qetag: String?, type: Int, size: Long) : JSONHttpTask<LogChunkInfoBean>(Constants.Net.CHUNK_INFO(), null) {
    init {
        addParams("qetag", qetag)
        addParams("size", size)
        // Type 0 becomes f_type 1, 6 stays 6, and any other value, such as 3, sends 15.
        when (type) {
            0 -> addParams("f_type", 1)
            6 -> addParams("f_type", 6)
            else -> addParams("f_type", 15)
        }
    }
}
