/*
 * Serializable argument holder for a render entry: video duration, template name, id, creation
 * time, cover, publish state, album, topic and a seamless-play flag.
 */
package cn.garbevel.lanvabex.produce.bean

import cn.garbevel.common.bean.TransmitModel

import java.io.Serializable

open class ProductSubsectionEntryArgBean : Serializable {

    var mTransmitModel: TransmitModel? = null

    //视频时长
    var videoTime: Long = 0

    var tplName: String? = null
    var id: Long = 0
    var creatTime: Long = 0
    var coverUrl: String? = null

    var publicState: Int = 1

    //专辑
    var albumId : Long = 0

    //话题相关
    var subjectID = ""
    var subjectName = ""

    //无缝播放
    var seamlessPlay = false
}
