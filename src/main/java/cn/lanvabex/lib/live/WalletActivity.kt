/*
 * Wallet page, reachable through the ARouter path "/live/wallet". It binds the balance, wallet
 * config and withdraw-login view models plus a handler. The config is always loaded at setup, and
 * the balance is fetched on every resume.
 */
package cn.lanvabex.lib.live

import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.databinding.ActivityLiveWalletBinding
import cn.lanvabex.lib.live.base.LiveBaseActivity
import cn.lanvabex.lib.live.view.WalletActivityExtension
import cn.lanvabex.lib.live.viewmodel.JumpWithdrawLoginViewModel
import cn.lanvabex.lib.live.viewmodel.WalletConfigViewModel
import cn.lanvabex.lib.live.viewmodel.WalletViewModel

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/live/wallet")
class WalletActivity : LiveBaseActivity<ActivityLiveWalletBinding>() {

    fun isStatusBarDefaultEnable(): Boolean = false

    /**
     * Both view models are lazy, so each is created on first use. The same instances are shared by
     * the binding and by onResume.
     */
    private val walletVm: WalletViewModel by lazy { createViewModel(WalletViewModel::class.java) }
    private val walletConfigVm: WalletConfigViewModel by lazy { createViewModel(WalletConfigViewModel::class.java) }

    override fun getPageName() = "walletPage"

    override fun onBindingReady() {

        SystemBarUtils.titleBar(this, binding.ntvBar)

        binding.lifecycleOwner = this
        binding.walletViewModel = walletVm
        binding.walletConfigViewModel = walletConfigVm
        binding.jumpWithdrawLoginViewModel =
            createViewModel(JumpWithdrawLoginViewModel::class.java)
        binding.handler = WalletActivityExtension(binding, this)
        // Unlike the detail and withdraw screens, this page takes no config from its intent and
        // always requests one.
        walletConfigVm.loadWalletConfig()

    }

    override fun createBinding() = ActivityLiveWalletBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // The balance is fetched on every resume, so it updates after returning from a withdrawal.
        walletVm.fetchBalance()
    }

}
