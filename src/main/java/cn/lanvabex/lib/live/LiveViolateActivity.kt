/*
 * Shows a notice screen whose only content is an AnnouncementDialog filled from extras written by
 * LiveViolateStarter. The dialog's dismissal is handed to an AnnouncementDismissListener tied to
 * this activity.
 */
package cn.lanvabex.lib.live

import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import cn.garbevel.live.databinding.ActivityLiveViolateBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.live.dialog.AnnouncementDialog

class LiveViolateActivity : LiveBaseActivity<ViewDataBinding>() {
    override fun createBinding(): ViewDataBinding {
        return ActivityLiveViolateBinding.inflate(layoutInflater)
    }

    override fun onContentReady() {
        // Absent extras become empty strings, so the dialog always gets three non-null texts.
        val title = intent.getStringExtra("title") ?: ""
        val subtitle = intent.getStringExtra("subtitle") ?: ""
        val content = intent.getStringExtra("content") ?: ""
        AnnouncementDialog(this).apply {
            setOnDismissCallback(AnnouncementDismissListener(this@LiveViolateActivity))
            showAnnouncement(title, subtitle, content)
        }
    }

    object LiveViolateStarter {

        @JvmStatic
        fun start(context: Context, title: String?, subtitle: String?, content: String?) {
            val i = Intent(context, LiveViolateActivity::class.java)
            i.putExtra("title", title)
            i.putExtra("subtitle", subtitle)
            i.putExtra("content", content)
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // With SINGLE_TOP and CLEAR_TOP together, an instance already in the task has the
            // activities above it cleared and receives the new intent instead of being recreated.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(i)
        }
    }
}
