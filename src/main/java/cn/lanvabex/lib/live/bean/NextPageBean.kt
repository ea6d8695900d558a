package cn.lanvabex.lib.live.bean

import java.io.Serializable

/** Where the next page of the live list starts. */
class NextPageBean(val start: Long, val last_id: Long) : Serializable
