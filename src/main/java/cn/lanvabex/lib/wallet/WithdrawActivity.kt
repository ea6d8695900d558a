/*
 * Withdraw page for one income service code. It takes the wallet config from the intent or loads
 * it, passes that config view model to a WithdrawViewModel, and binds both, plus a
 * WithdrawHandler, to the layout. The activity finishes at once if the intent has no service code.
 */
package cn.lanvabex.lib.wallet

import androidx.databinding.ViewDataBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.wallet.bean.WalletConfigBean
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWithdrawBinding
import cn.lanvabex.lib.wallet.view.WithdrawHandler
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel
import cn.lanvabex.lib.wallet.viewmodel.WithdrawViewModel

class WithdrawActivity : LiveBaseActivity<ViewDataBinding>() {

    /**
     * 提现配置
     */
    private val walletConfigVm by lazy {
        createViewModel<WalletConfigViewModel>()
    }

    override fun onContentReady() {
        //检查serviceCode
        val serviceCode = intent.getStringExtra("intent_key_service_code") ?: return finish()
        // A missing extra casts to null, which starts a fresh config load; otherwise the passed
        // config is published directly.
        val walletConfig = intent.getSerializableExtra("intent_key_config") as WalletConfigBean?
        if (walletConfig == null) getWalletConfigViewModel().loadWalletConfig()
        else getWalletConfigViewModel().walletConfigData.value = walletConfig
        getBinding<ActivityLiveWithdrawBinding>().apply {
            this.configVm = this@WithdrawActivity.getWalletConfigViewModel()
            //view model
            createViewModel<WithdrawViewModel>()
                    .apply {
                        // The code and the config are both set before loadIncomeDetail runs in the
                        // following step.
                        this.incomeCode = serviceCode
                        setWalletConfig(this@WithdrawActivity.getWalletConfigViewModel())
                    }.also {
                        it.loadIncomeDetail()
                    }.also {
                        this.vm = it
                    }.let {
                        // Inside let, this refers to the binding again, so the handler receives
                        // the binding and the activity.
                        this.handler = WithdrawHandler(this,this@WithdrawActivity)
                    }
            //页面生命周期与DataBinding绑定
            this.lifecycleOwner = this@WithdrawActivity
        }
    }

    override fun createBinding(): ViewDataBinding {
        return ActivityLiveWithdrawBinding.inflate(layoutInflater)
    }

    /**
     * Reading the lazy property here creates the config view model on the first call.
     */
    private fun getWalletConfigViewModel(): WalletConfigViewModel {
        return this.walletConfigVm
    }

    override fun getPageName(): String {
        return "takeCashPage"
    }
}
