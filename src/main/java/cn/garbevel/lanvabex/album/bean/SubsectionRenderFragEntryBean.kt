/*
 * Holds the video URL, duration, seamless-play flag and cover; Serializable for passing.
 */
package cn.garbevel.lanvabex.album.bean

import java.io.Serializable

class SubsectionRenderFragEntryBean : Serializable {
    var videoUrl: String? = null
    var videoTime = 0L
    var seamlessPlay = false
    var coverUrl: String? = null
}
