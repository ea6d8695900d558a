/*
 * Maps a reservation bean to one boolean chosen by type: 0 is follow, 1 is a count above zero, and
 * any other type is reservation_status; a null bean or field gives false.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.arch.core.util.Function
import cn.lanvabex.lib.live.bean.ReservationInfoBean

class ReservationFlagMapper(private val type: Int) : Function<ReservationInfoBean?, Boolean> {
    override fun apply(input: ReservationInfoBean?): Boolean {
        return when (type) {
            0 -> input?.follow ?: false
            1 -> (input?.reservation_count ?: 0L) > 0
            else -> input?.reservation_status ?: false
        }
    }
}
