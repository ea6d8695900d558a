/*
 * Type 0 delegates to the view model's countdown formatter. Other types build a start-time label
 * in the default locale and time zone, prefixed today or tomorrow by comparing the calendar days
 * of the start time and server now.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.arch.core.util.Function
import cn.lanvabex.lib.live.bean.ReservationInfoBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReservationTimeMapper(
    private val type: Int,
    private val viewModel: ReservationDetailViewModel
) : Function<ReservationInfoBean?, String> {
    override fun apply(input: ReservationInfoBean?): String {
        return if (type == 0) {
            viewModel.formatCountdown(input)
        } else {
            val startTime = input?.start_time ?: return ""
            val now = viewModel.getServerTimeMillis()
            val cal = Calendar.getInstance()
            cal.timeInMillis = startTime
            val startYear = cal.get(Calendar.YEAR)
            val startDayOfYear = cal.get(Calendar.DAY_OF_YEAR)
            cal.timeInMillis = now
            val currYear = cal.get(Calendar.YEAR)
            val currDayOfYear = cal.get(Calendar.DAY_OF_YEAR)

            // Days in the whole years between, plus the day-of-year difference, give a signed
            // calendar-day offset; for example, day 365 of a non-leap year to day 1 of the next
            // gives 365 + (1 - 365) = 1, which is tomorrow.
            val minYear = minOf(startYear, currYear)
            val maxYear = maxOf(startYear, currYear)
            var daysBetween = 0L
            for (y in minYear until maxYear) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                daysBetween += if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) 366 else 365
            }
            val offsetDays = if (startYear > currYear) {
                daysBetween + (startDayOfYear - currDayOfYear)
            } else {
                -daysBetween + (startDayOfYear - currDayOfYear)
            }

            // H:mm pads the minute, so 9:05 renders as 9:05. Past days and days beyond tomorrow use the
            // month-day pattern.
            val formatter = when (offsetDays) {
                0L -> SimpleDateFormat("今天H:mm", Locale.getDefault())
                1L -> SimpleDateFormat("明天H:mm", Locale.getDefault())
                else -> SimpleDateFormat("M月d日H:mm", Locale.getDefault())
            }
            formatter.format(startTime)
        }
    }
}
