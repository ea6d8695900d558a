/*
 * Groups a reservation list with two Long values, start and now, all required.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class AnchorReservationListBean(
    val list: List<AnchorReservation>,
    val start: Long,
    val now: Long
) : Serializable
