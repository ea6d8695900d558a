package cn.lanvabex.lib.report

import cn.garbevel.common.xlog.xLog

/**
 * Collects the live room's report items (IM and interface events) for the room being watched or
 * hosted, and writes them to the log when flushed.
 */
object ReportManager {

    private val items = ArrayList<ReportItemBean>()
    private var liveId = 0L

    @JvmStatic
    val instance: ReportManager
        get() = this

    @JvmStatic
    fun report(item: ReportItemBean) {
        synchronized(items) { items.add(item) }
    }

    fun setLiveId(id: Long) {
        liveId = id
    }

    @JvmStatic
    fun startReport(id: Long) {
        liveId = id
    }

    @JvmStatic
    fun stopReport() {
        flush()
    }

    fun flush() {
        val sent = synchronized(items) { ArrayList(items).also { items.clear() } }
        sent.forEach { xLog.d("ReportManager", "live:$liveId $it") }
    }
}
