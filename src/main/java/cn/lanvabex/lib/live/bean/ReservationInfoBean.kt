/*
 * Holds a reserved live as mutable properties with defaults. now and reservation_count stay null
 * when absent, other numbers default to 0 and flags to false, and Anchor nests the host's mid,
 * name and avatar.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

/** A reserved live as its detail page shows it. */
class ReservationInfoBean : Serializable {
    var live_id: Long = 0
    var title: String? = null
    var coverage: String? = null
    var status: Int = 0
    var infoState: Int = 0
    var start_time: Long = 0
    var now: Long? = null
    var follow: Boolean = false
    var reservation_status: Boolean = false
    var reservation_count: Long? = null
    var anchor: Anchor? = null

    class Anchor(val mid: Long, val name: String?, val avatar: String?) : Serializable
}
