/*
 * Checks whether a wallet income item can be withdrawn by posting a withdraw request, then routes
 * on the server's ret code. A ret of 1 opens the withdraw screen, 1003 offers a real-name
 * verification dialog, and any other code shows the server message as a toast. The dialog's
 * confirm button hands off to a new VerificationViewModel and shows a progress toast, which
 * DismissToastFunction hides when verification calls back.
 */
package cn.lanvabex.lib.live.viewmodel

import android.app.Activity
import androidx.arch.core.util.Function
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.live.WithdrawActivity
import cn.lanvabex.lib.live.base.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.WalletBalanceBean
import cn.lanvabex.lib.live.bean.WalletConfigBean
import cn.lanvabex.lib.live.request.WithdrawRequest
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

class JumpWithdrawLoginViewModel : LiveBaseViewModel() {
    /**
     * A single shared callback object that ignores its input and returns null; its only effect is
     * closing the progress toast that createRealNameDialog opened.
     */
    private object DismissToastFunction : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            ToastProgressDialog.dismiss()
            return null
        }
    }

    fun requestWithdraw(activity: Activity, itemData: WalletBalanceBean.IncomeItem, walletConfig: WalletConfigBean?) {
        WithdrawRequest(itemData.income_code, object : NetCallback<NetResultWrap<*>> {
            override fun onSuccess(result: NetResultWrap<*>?) {
                result?.apply {
                    when (ret) {
                        1 -> {
                            WithdrawActivity.starter.start(
                                activity, itemData.income_code, walletConfig
                            )
                        }
                        // 未实名认证，引导去认证
                        1003 -> {
                            // The server's msg becomes the dialog body, and when it is null the
                            // dialog falls back to a default prompt text.
                            createRealNameDialog(activity, msg).show()
                        }
                        else -> {
                            if (!msg.isBlank()) {
                                showToast(msg)
                            }
                        }
                    }
                }
            }

            override fun onFailure(task: HttpTask?, message: ErrorMessage?) {
                // Transport failures are reported only when the error carries a non-blank message;
                // otherwise nothing is shown.
                val errorMsg = message?.message
                if (!errorMsg.isNullOrBlank()) {
                    showToast(errorMsg)
                }
            }
        }).runPost()
    }

    private fun createRealNameDialog(activity: Activity, msg: String?): ConfirmDialog {
        val dialog = ConfirmDialog(activity, "实名认证", msg ?: "实名认证后才可提现")
        dialog.setLeftButton("关闭") { dialog.dismiss() }
        dialog.setRightButton("去认证") {
            dialog.dismiss()
            // The progress toast stays up until doVerification invokes the DismissToastFunction
            // passed below, either on its failure path or after the verification SDK reports a
            // result.
            ToastProgressDialog.show(activity)
            VerificationViewModel().doVerification(activity, DismissToastFunction)
        }
        return dialog
    }
}
