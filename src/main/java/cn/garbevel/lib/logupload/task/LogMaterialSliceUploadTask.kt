package cn.garbevel.lib.logupload.task

import cn.garbevel.common.bean.upload.ChunkInfoBean as LogChunkInfoBean
import cn.garbevel.library.net.type.MaterialUploadHttpTask

/**
 * 分块上传分块文件
 *
 */
class LogMaterialSliceUploadTask(file: String?) : MaterialUploadHttpTask<LogChunkInfoBean.DataBean.PartBean>(file, null)
