package cn.lanvabex.lib.live.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Time texts of the live lists. */
object LiveTimeUtils {
    /** A start time in ms as "M月d日 HH:mm"; an unset (0) time gives [empty]. */
    @JvmStatic
    fun formatTime(time: Long, empty: String): String =
        if (time <= 0L) empty else SimpleDateFormat("M月d日 HH:mm", Locale.getDefault()).format(time)
}
