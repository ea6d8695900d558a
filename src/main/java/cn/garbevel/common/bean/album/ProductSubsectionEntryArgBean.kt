/*
 * Holds mutable launch values. Ids and times default to 0, publicState to 1, the subject fields to
 * empty strings and the rest to null. Serializing it also serializes mTransmitModel, which must
 * then be serializable itself.
 */
package cn.garbevel.common.bean.album

import cn.garbevel.common.bean.TransmitModel

import java.io.Serializable

/**
* 集锦分段剪辑页面启动参数
*/
open class ProductSubsectionEntryArgBean : Serializable {
    var albumId: Long = 0 // 集锦id
    var id: Long = 0
    var creatTime: Long = 0 //集锦创建时间
    var videoTime: Long = 0 //视频总时长
    var tplName: String? = null //模板名称
    var coverUrl: String? = null
    var publicState = 1
    var subjectID: String? = ""
    var subjectName: String? = ""
    var mTransmitModel: TransmitModel? = null
    var seamlessPlay = false //是否无缝播放
}
