package cn.lanvabex.lib.live.dialog

import android.app.AlertDialog
import android.content.Context

/** The notice of a live stopped for a violation: its title, subtitle and content. */
class AnnouncementDialog(private val context: Context) {

    private var onDismiss: Runnable? = null

    fun setOnDismissCallback(callback: Runnable?) {
        onDismiss = callback
    }

    fun showAnnouncement(title: String, subtitle: String, content: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(if (subtitle.isEmpty()) content else "$subtitle\n$content")
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss?.run() }
            .show()
    }
}
