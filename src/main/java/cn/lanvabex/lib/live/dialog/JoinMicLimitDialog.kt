/*
 * Shows a closable pop-up with a title and a message, built from a layout the first time it is
 * needed. The close control reports the click for the given live room only when the room id is
 * non-empty, and then dismisses the pop-up.
 */
package cn.lanvabex.lib.live.dialog

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView
import cn.garbevel.live.R
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import dialog.BaseDialog

class JoinMicLimitDialog(private val context: Context, private val liveId: String) : BaseDialog(context) {

  /**
   * Built once, on first access, so the close listener and the outside-tap setting are applied a
   * single time; titleView and contentView both look up their views in this same instance.
   */
  private val dialog by lazy {
    val mDialog = BaseDialog(context, R.layout.dialog_join_mic_limit)
    mDialog.setOutsideCancelable(true)
    val viewById = mDialog.getRootView().findViewById<View>(R.id.close)
    viewById.setOnClickListener {
      if (liveId.isNotEmpty()) {
        LiveStaticUtil.clickLinkVirtualClose(liveId)
      }
      mDialog.dismiss()
    }
    mDialog
  }

  private val titleView by lazy {
    dialog.getRootView().findViewById<TextView>(R.id.title)
  }

  private val contentView by lazy {
    dialog.getRootView().findViewById<TextView>(R.id.content)
  }

  fun showContent(title: Spanned, content: String) {
    // Both texts are set after showing and are overwritten on every call, so one instance can show
    // different messages.
    dialog.showDialog()
    titleView.text  = title
    contentView.text = content
  }

}
