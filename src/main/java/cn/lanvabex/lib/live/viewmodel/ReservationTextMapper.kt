/*
 * Type 0 gives the anchor name; any other type gives the reservation count with the "people
 * reserved" suffix, or an empty string when the count is null.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.arch.core.util.Function
import cn.lanvabex.lib.live.bean.ReservationInfoBean
import java.math.BigDecimal
import java.math.RoundingMode

class ReservationTextMapper(private val type: Int) : Function<ReservationInfoBean?, String> {
    override fun apply(input: ReservationInfoBean?): String {
        return when (type) {
            0 -> input?.anchor?.name.orEmpty()
            else -> {
                val count = input?.reservation_count ?: return ""
                val text = when {
                    count > 99999 -> "10w+"
                    count > 9999 -> {
                        // Counts from 10000 to 99999 show tens of thousands to one decimal,
                        // rounded down: 12345 gives 1.2w and 99999 gives 9.9w. Larger counts show
                        // 10w+.
                        val bd = BigDecimal(count).divide(BigDecimal(10000), 1, RoundingMode.FLOOR)
                        "${bd.toPlainString()}w"
                    }
                    else -> count.toString()
                }
                "${text}人已预约"
            }
        }
    }
}
