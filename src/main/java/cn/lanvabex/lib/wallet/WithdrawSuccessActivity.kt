/*
 * Withdraw success page that, once it has a service code, binds its handler and posts true on the
 * withdraw-success bus key, which makes observing income detail pages finish.
 */
package cn.lanvabex.lib.wallet

import androidx.databinding.ViewDataBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWithdrawSuccessBinding
import cn.lanvabex.lib.wallet.view.WithdrawSuccessHandler
import com.jeremyliao.liveeventbus.LiveEventBus

class WithdrawSuccessActivity : LiveBaseActivity<ViewDataBinding>() {

    override fun onContentReady() {
        //检查serviceCode
        intent.getStringExtra("intent_key_service_code") ?: return finish()
        getBinding<ActivityLiveWithdrawSuccessBinding>().apply {
            this.handler = WithdrawSuccessHandler(this,this@WithdrawSuccessActivity)
        }
        LiveEventBus.get<Any>("live/withdraw_success").post(true)
    }

    override fun createBinding(): ViewDataBinding {
        return ActivityLiveWithdrawSuccessBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "takeCashSuccessPage"
    }
}
