package cn.lanvabex.lib.live.bean

import java.io.Serializable

/** The state of a reserved live: its status, the anchor's state text and its start time. */
data class LiveReservationStatusBean(val status: Int, val anchor: String?, val reservation_start_time: Long) : Serializable {
    val infoState: Int get() = status
}
