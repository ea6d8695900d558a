/*
 * Holds one entry of a live-stream tab list; the val fields are fixed at construction, while the
 * three anchor fields are var and can be reassigned later.
 */
package cn.lanvabex.lib.live.bean

import cn.garbevel.common.base.NetResultBase

/**
 * Every parameter has a default, so absent values read as 0 or "" and the class also gets a
 * no-argument JVM constructor.
 */
data class TabListItemBean(val status: Int = 0,
                           val live_id: Long = 0,
                           val title: String = "",             // 直播标题
                           val coverage: String = "",          // 封面图
                           val count: Long = 0,                // 观看人数
                           val start: Long = 0,                // 开播时间
                           val playback_uri: String = "",      // 回播地址

                           var anchorMid: Int = 0,             // 主播mid
                           var anchorAvatar: String = "",      // 主播头像
                           var anchorName: String = ""         // 主播姓名
) : NetResultBase(){
    /**
     * Lists all ten constructor properties in declaration order.
     */
    override fun toString(): String {
        return "TabListItemBean(status=$status, live_id=$live_id, title=$title, coverage=$coverage, count=$count, start=$start, playback_uri=$playback_uri, anchorMid=$anchorMid, anchorAvatar=$anchorAvatar, anchorName=$anchorName)"
    }
}
