/*
 * Adds a total count to LiveInfoBean, plus status codes for live, upcoming playback and finished
 * playback. toString appends the parent's text.
 */
package cn.lanvabex.lib.live.bean

/**
 * 列表卡片的
 */
class LiveCardInfoBean(var total_count: Long) : LiveInfoBean() {
    companion object {
        //正在直播
        const val STATUS_LIVING = 1
        //回放，即将开始
        const val STATUS_PLAYBACK_DOING = 2
        //回放，已经结束
        const val STATUS_PLAYBACK_DONE = 3
    }

    override fun toString(): String {
        return "LiveCardInfoBean(total_count=$total_count) super:${super.toString()}"
    }
}
