/*
 * Success screen shown after a withdrawal. It requires an income code in the intent and closes at
 * once without one. When the code is present, it binds a handler and posts true to
 * "live/withdraw_success", the event IncomeDetailActivity listens for to finish itself.
 */
package cn.lanvabex.lib.live

import android.content.Context
import android.content.Intent

import cn.garbevel.live.databinding.ActivityLiveWithdrawSuccessBinding
import cn.lanvabex.lib.live.base.LiveBaseActivity
import cn.lanvabex.lib.live.view.WithdrawSuccessActivityExtension

import com.jeremyliao.liveeventbus.LiveEventBus

class WithdrawSuccessActivity : LiveBaseActivity<ActivityLiveWithdrawSuccessBinding>() {

    companion object {

        /**
         * 用于提供简单方便的跳转方法
         */
        fun start(context: Context, incomeCode: String) {
            val intent = Intent(context, WithdrawSuccessActivity::class.java).apply {
                putExtra("intent_key_service_code", incomeCode)
            }
            context.startActivity(intent)
        }
    }

    override fun getPageName() = "takeCashSuccessPage"
    override fun onBindingReady() {

        val serviceCode = intent.getStringExtra("intent_key_service_code")

        // serviceCode is only checked here. When it is missing, the success event below is never
        // posted.
        if (serviceCode == null) {
            finish()
            return
        }

        binding.handler = WithdrawSuccessActivityExtension(binding, this)
        // Posting here, once the page is set up, closes any IncomeDetailActivity that is
        // observing, so the user does not return to stale details.
        LiveEventBus.get("live/withdraw_success").post(true)
    }

    override fun createBinding() =
        ActivityLiveWithdrawSuccessBinding.inflate(layoutInflater)

}
