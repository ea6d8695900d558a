/*
 * Shows income details for one service code. start() packs the code, a title and an optional
 * wallet config into the intent. onBindingReady closes the screen if the code is missing, wires
 * both view models and the handler into the binding, and reuses the passed config, fetching one
 * only when it is absent. The details refresh again on each resume. The screen finishes itself
 * when WithdrawSuccessActivity posts to "live/withdraw_success".
 */
package cn.lanvabex.lib.live

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import cn.garbevel.live.databinding.ActivityLiveIncomeDetailBinding
import cn.lanvabex.lib.live.base.LiveBaseActivity
import cn.lanvabex.lib.live.bean.WalletConfigBean
import cn.lanvabex.lib.live.view.IncomeDetailActivityExtension
import cn.lanvabex.lib.live.viewmodel.IncomeDetailViewModel
import cn.lanvabex.lib.live.viewmodel.WalletConfigViewModel

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 收益明细页面
 */

class IncomeDetailActivity : LiveBaseActivity<ActivityLiveIncomeDetailBinding>() {

    companion object {
        /**
         * 用于提供简单方便的跳转方法
         */
        fun start(
            context: Context,
            serviceCode: String,
            title: String,
            formWallet: WalletConfigBean?,
        ) {
            val intent = Intent(context, IncomeDetailActivity::class.java)
            intent.putExtra("intent_key_service_code", serviceCode)
            // The config is read back with getSerializableExtra, so it travels as a Serializable
            // and may be null.
            intent.putExtra("intent_key_config", formWallet)
            intent.putExtra("intent_key_title", title)
            context.startActivity(intent)
        }
    }

    override fun onBindingReady() {
        val serviceCode = intent.getStringExtra("intent_key_service_code")

        // Without a service code, nothing is bound and the activity closes.
        if (serviceCode == null) {
            finish()
            return
        }

        val title = intent.getStringExtra("intent_key_title")

        binding.viewModel = createViewModel(IncomeDetailViewModel::class.java).apply {
            this.setServiceCode(serviceCode)
            // The service code must be set before refresh() so the first load targets it.
            this.refresh()
        }
        binding.walletConfigViewModel = createViewModel(WalletConfigViewModel::class.java).apply {

            // A config passed in the intent is used directly, which avoids a second load.
            walletConfigData.value =
                intent.getSerializableExtra("intent_key_config") as WalletConfigBean?

            if (walletConfigData.value == null) {
                loadWalletConfig()
            }
        }
        binding.lifecycleOwner = this
        binding.handler =
            IncomeDetailActivityExtension(binding, this, title)

        // The observer is tied to this activity's lifecycle, so it stops once the screen is
        // destroyed.
        LiveEventBus.get("live/withdraw_success").observe(
            this,
            Observer<Any> { finish() })

    }

    override fun createBinding() = ActivityLiveIncomeDetailBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // This reloads the details whenever the screen returns to the foreground, for example
        // after coming back from a withdrawal.
        binding.viewModel?.refresh()
    }

}
