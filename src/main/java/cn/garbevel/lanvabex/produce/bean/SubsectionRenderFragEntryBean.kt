/*
 * Serializable bean that setFragEntryData fills with video url, seamless flag, duration and cover.
 */
package cn.garbevel.lanvabex.produce.bean

import java.io.Serializable

class SubsectionRenderFragEntryBean : Serializable {

    var videoUrl: String? = null
    //插入的无缝播放
    var seamlessPlay = false
    //视频时长
    var videoTime: Long = 0

    var coverUrl: String? = null
}
