/*
 * A progress dialog that the back key and outside taps cannot close; its cancel button runs the
 * optional registered listener first and then dismisses the dialog.
 */
package cn.lanvabex.lib.voice.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import cn.lanvabex.lib.voice.R

class DownAlbumProgressDialog(context: Context) : Dialog(context, R.style.dialog_view_theme) {

  private var cancelListener: View.OnClickListener? = null

  init {
    setContentView(R.layout.dialog_down_album_progress)
    findViewById<Button>(R.id.cancleBtn).setOnClickListener {
      cancelListener?.onClick(it)
      dismiss()
    }
    // With this set, the dialog closes only through the button or an explicit dismiss() call.
    setCancelable(false)
  }

  fun setCancelListener(onclick: View.OnClickListener) {
    cancelListener = onclick
  }
}
