/*
 * Shows the income detail for one income service code passed in the intent, and binds an
 * IncomeDetailViewModel, a WalletConfigViewModel and a click handler to the layout. The wallet
 * config comes from the intent when present and is loaded otherwise. The detail is fetched again
 * on each resume. The screen closes itself when WithdrawSuccessActivity posts to the
 * withdraw-success event bus key.
 */
package cn.lanvabex.lib.wallet

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.wallet.bean.WalletConfigBean
import cn.lanvabex.lib.wallet.databinding.ActivityLiveIncomeDetailBinding
import cn.lanvabex.lib.wallet.view.IncomeDetailActivityExtension
import cn.lanvabex.lib.wallet.viewmodel.IncomeDetailViewModel
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class IncomeDetailActivity : LiveBaseActivity<ViewDataBinding>() {

    override fun onContentReady() {
        // Without a service code there is nothing to show, so the activity finishes and skips all
        // setup.
        val serviceCode = intent.getStringExtra("intent_key_service_code") ?: return finish()
        val title = intent.getStringExtra("intent_key_title")
        getBinding<ActivityLiveIncomeDetailBinding>().apply {
            val incomeDetailViewModel = createViewModel<IncomeDetailViewModel>().also {
                // The code is set before loadIncomeDetail, which runs on the next line.
                it.incomeCode = serviceCode
                it.loadIncomeDetail()
            }
            this.detailVm = incomeDetailViewModel
            createViewModel<WalletConfigViewModel>().also {
                val walletConfig = intent.getSerializableExtra("intent_key_config") as WalletConfigBean?
                it.walletConfigData.value = walletConfig
                // The intent value is stored even when it is null; only a missing config triggers
                // a load.
                if (it.walletConfigData.value == null) {
                    it.loadWalletConfig()
                }
            }.let {
                this.walletConfigVm = it
            }
            this.lifecycleOwner = this@IncomeDetailActivity
            this@apply.handler = IncomeDetailActivityExtension(this@apply,this@IncomeDetailActivity,title)
        }
        // Observing with this activity as lifecycle owner ties the observer to the activity's
        // lifecycle.
        LiveEventBus.get<Any>("live/withdraw_success")
                .observe(this, Observer {
                    finish()
                })
    }

    override fun createBinding(): ViewDataBinding {
        return ActivityLiveIncomeDetailBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        getBinding<ActivityLiveIncomeDetailBinding>().detailVm?.loadIncomeDetail()
    }
}
