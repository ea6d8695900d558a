/*
 * Asks the server whether an income item may be withdrawn before the withdraw screen opens.
 * jumpToWithdraw posts a check request for the item's income code and branches on the returned
 * ret. A ret of 1 starts WithdrawActivity with the code and config as extras, 1003 shows the
 * real-name dialog built by createRealNameDialog, and any other code shows the server message as a
 * toast if it is not blank. Network failures show their message as a toast when one is present.
 */
package cn.lanvabex.lib.wallet.viewmodel

import android.app.Activity
import android.content.Intent
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.wallet.WithdrawActivity
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.wallet.bean.WalletConfigBean
import cn.lanvabex.lib.wallet.request.WithdrawCheckRequest
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

class JumpWithdrawLoginViewModel : LiveBaseViewModel() {

    companion object {
        @JvmStatic
        fun createRealNameDialog(
            model: JumpWithdrawLoginViewModel,
            activity: Activity,
            msg: String?
        ): ConfirmDialog {
            // Uses the server message when one is given, else a default prompt. The close and
            // verify buttons each get their own listener.
            val dialog = ConfirmDialog(
                activity,
                "实名认证",
                msg ?: "实名认证后才可提现"
            )
            dialog.setNegativeButton("关闭", RealNameCloseListener(dialog))
            dialog.setPositiveButton("去认证", RealNameVerifyListener(dialog, activity))
            return dialog
        }
    }

    /**
     * 跳转到提现界面
     * @param activity Activity
     * @param itemData IncomeItem
     * @param config WalletConfigBean?
     */
    fun jumpToWithdraw(
        activity: Activity,
        itemData: WalletBalanceBean.IncomeItem,
        config: WalletConfigBean?
    ) {
        WithdrawCheckRequest(itemData.income_code, object : NetCallback<Any?> {
            override fun onSuccess(result: Any?) {
                // A null wrap is ignored, so no screen, dialog or toast appears.
                val resultWrap = result as NetResultWrap<*>?
                if (resultWrap != null) {
                    if (resultWrap.ret == 1) {
                        activity.startActivity(Intent(activity, WithdrawActivity::class.java)
                            .putExtra("intent_key_service_code", itemData.income_code).putExtra("intent_key_config", config))
                    } else if (resultWrap.ret == 1003) {
                        createRealNameDialog(this@JumpWithdrawLoginViewModel, activity, resultWrap.msg).showDialog()
                    } else if (resultWrap.msg.isNotBlank()) {
                        showToast(resultWrap.msg)
                    }
                }
            }

            override fun onFailure(task: HttpTask?, message: ErrorMessage?) {
                // The blank check also rules out a null message, which the !! on the next line
                // relies on.
                if (!message?.message.isNullOrBlank()) {
                    showToast(message!!.message)
                }
            }
        })
            .runPost()
    }

}
