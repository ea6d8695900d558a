/*
 * Wallet home page, reached through the "/wallet/home" router path. It binds the balance,
 * wallet-config and withdraw-login view models and a click handler to the layout. The config loads
 * once when the content is ready. The balance is fetched again on every resume, so it is refreshed
 * each time the page comes back to the foreground.
 */
package cn.lanvabex.lib.wallet

import androidx.databinding.ViewDataBinding
import cn.garbevel.common.utils.SystemBarUtils
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWalletBinding
import cn.lanvabex.lib.wallet.view.WalletActivityExtension
import cn.lanvabex.lib.wallet.viewmodel.JumpWithdrawLoginViewModel
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel
import cn.lanvabex.lib.wallet.viewmodel.WalletViewModel
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/wallet/home")
class WalletActivity : LiveBaseActivity<ViewDataBinding>() {

    /**
     * These are lazy, so each view model is created on first access, whether that comes from
     * onContentReady or onResume, and is then reused.
     */
    private val walletVm by lazy {
        createViewModel<WalletViewModel>()
    }
    private val walletConfigVm by lazy {
        createViewModel<WalletConfigViewModel>()
    }

    override fun onContentReady() {
        SystemBarUtils.titleBar(this,getBinding<ActivityLiveWalletBinding>().liveWalletNavBar)
        getBinding<ActivityLiveWalletBinding>().apply {
            //页面生命周期与DataBinding绑定
            this.lifecycleOwner = this@WalletActivity
            //view model
            this.walletVm = this@WalletActivity.walletVm
            this.walletConfigVm = this@WalletActivity.walletConfigVm
            this.jumpVm = createViewModel<JumpWithdrawLoginViewModel>()
            this.handler = WalletActivityExtension(this,this@WalletActivity)
        }
        // The config is loaded only here and not on resume, unlike the balance.
        walletConfigVm.loadWalletConfig()
    }

    override fun createBinding(): ViewDataBinding {
        return ActivityLiveWalletBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        walletVm.loadBalance()
    }

    override fun getPageName(): String {
        return "walletPage"
    }

    fun isStatusBarDefaultEnable(): Boolean {
        return false
    }
}
