/*
 * Shows album import progress in a non-cancelable dialog. Its cancel button hands the click to an
 * optional listener and then dismisses the dialog.
 */
package cn.garbevel.lanvabex.produce.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.garbevel.lanvabex.R as AppR

import com.bonree.agent.android.engine.external.MethodInfo
import com.talmevo.jsbridge.R

/**
 * The dialog uses the jsbridge module's dialog theme, while view ids come from the app's own R,
 * imported as AppR.
 */
class DownAlbumProgressDialog(context: Context) : Dialog(context, R.style.dialog_view_theme) {
    private var clickListener: View.OnClickListener? = null

    init {
        setContentView(2131493101)
        findViewById<Button>(AppR.id.cancleBtn).setOnClickListener {
            MethodInfo.onClickEventEnter(it, DownAlbumProgressDialog::class.java)
            // The listener runs before dismiss(), so it still sees a showing dialog. With no
            // listener set, the click only closes the dialog.
            clickListener?.onClick(it)
            dismiss()
            MethodInfo.onClickEventEnd()
        }
        // The back key and outside touches cannot close it, so the cancel button is the visible
        // way out.
        setCancelable(false)
    }

    fun updateProgress(progress: Int) {
        // "%" is appended outside the format string because a bare % inside it would need escaping
        // as %%. For example, 42 ends the text with "进度42%".
        findViewById<TextView>(AppR.id.progressTv).text = String.format("正在导入影集，进度%d", progress) + "%"
    }

    /**
     * A new listener replaces any earlier one.
     */
    fun setClickListener(listener: View.OnClickListener) {
        this.clickListener = listener
    }
}
