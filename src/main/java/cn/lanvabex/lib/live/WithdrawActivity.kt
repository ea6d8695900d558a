/*
 * Withdrawal form for one income code. start() stores the code under the same
 * "intent_key_service_code" key the income detail screen uses, along with an optional wallet
 * config. onBindingReady closes the screen if the code is missing. Otherwise it fills the config
 * view model from the intent or loads one, then hands that same view model to the withdraw view
 * model before the first refresh.
 */
package cn.lanvabex.lib.live

import android.content.Context
import android.content.Intent

import cn.garbevel.live.databinding.ActivityLiveWithdrawBinding
import cn.lanvabex.lib.live.base.LiveBaseActivity
import cn.lanvabex.lib.live.bean.WalletConfigBean
import cn.lanvabex.lib.live.view.WithdrawActivityExtension
import cn.lanvabex.lib.live.viewmodel.WalletConfigViewModel
import cn.lanvabex.lib.live.viewmodel.WithdrawViewModel

class WithdrawActivity : LiveBaseActivity<ActivityLiveWithdrawBinding>() {

    companion object {

        /**
         * 用于提供简单方便的跳转方法
         */
        fun start(
            context: Context, incomeCode: String,
            formWallet: WalletConfigBean?
        ) {
            val intent = Intent(context, WithdrawActivity::class.java).apply {
                putExtra("intent_key_service_code", incomeCode)
                putExtra("intent_key_config", formWallet)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily, so the instance filled here is the same one that the binding and
     * WithdrawViewModel receive.
     */
    private val walletConfigVm: WalletConfigViewModel by lazy { createViewModel(WalletConfigViewModel::class.java) }
    override fun getPageName() = "takeCashPage"
    override fun onBindingReady() {
        val serviceCode = intent.getStringExtra("intent_key_service_code")

        if (serviceCode == null) {
            finish()
            return
        }

        intent.getSerializableExtra("intent_key_config").let {
            // A missing extra casts to null and triggers a load below. An extra of another type
            // would make this cast throw.
            it as WalletConfigBean?
        }.let {
            if (it == null) {
                walletConfigVm.loadWalletConfig()
            } else {
                walletConfigVm.walletConfigData.value = it
            }
        }

        binding.walletConfigViewModel = walletConfigVm
        binding.viewModel = createViewModel(WithdrawViewModel::class.java).apply {

            setServiceCode(serviceCode)
            // The config view model is passed in before refresh(), so the first load can already
            // see the config holder.
            setWalletConfigViewModel(walletConfigVm)
            refresh()
        }

        binding.handler = WithdrawActivityExtension(binding, this)
        binding.lifecycleOwner = this
    }

    override fun createBinding() = ActivityLiveWithdrawBinding.inflate(layoutInflater)


}
