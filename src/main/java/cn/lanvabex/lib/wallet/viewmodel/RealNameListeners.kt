package cn.lanvabex.lib.wallet.viewmodel

import android.app.Activity
import android.view.View
import cn.lanvabex.lib.verification.VerificationViewModel
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

/** Closes the real-name dialog. */
class RealNameCloseListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Closes the real-name dialog and starts the real-name verification. */
class RealNameVerifyListener(private val dialog: ConfirmDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        VerificationViewModel().doVerification(activity)
    }
}
