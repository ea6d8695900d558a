package cn.lanvabex.lib.live.reporter

import cn.lanvabex.lib.report.ReportItemBean
import cn.lanvabex.lib.report.ReportManager

/** Reports the anchor room going to the background and back. */
object LiveStateReporter {
    @JvmStatic
    fun pause() = ReportManager.report(ReportItemBean.createCustom("LiveStateReporter", "pause", null, null))

    @JvmStatic
    fun resume() = ReportManager.report(ReportItemBean.createCustom("LiveStateReporter", "resume", null, null))
}
