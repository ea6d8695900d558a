package cn.garbevel.lib.logupload.task

import cn.garbevel.lib.logupload.bean.LogChunkInfoBean
import cn.garbevel.library.net.type.MaterialUploadHttpTask

/**
 * 分块上传分块文件
 *
 */
class LogMaterialSliceUploadTask(file: String?) : MaterialUploadHttpTask<LogChunkInfoBean.DataBean.PartBean>(file, null)
