/*
 * Routed at /live/CoinRechargeActivity, it attaches a WalletRechargeView to the recharge layout
 * when content is ready and reloads the account balance each time the screen resumes.
 */
package cn.lanvabex.lib.live

import androidx.databinding.ViewDataBinding
import cn.garbevel.common.arouter.user.UserManagerCommon
import cn.garbevel.live.databinding.ActivityWalletRechargeLayoutBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.live.view.WalletRechargeView
import cn.lanvabex.lib.live.viewmodel.RechargeViewModel
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/live/CoinRechargeActivity")
class CoinRechargeActivity : LiveBaseActivity<ViewDataBinding>() {

    private val rechargeViewModel: RechargeViewModel? by lazy {
        createViewModel(RechargeViewModel::class.java)
    }


    override fun createBinding(): ViewDataBinding {
        return ActivityWalletRechargeLayoutBinding.inflate(layoutInflater)
    }

    override fun onContentReady() {
        (binding as ActivityWalletRechargeLayoutBinding).itemView =
            WalletRechargeView(binding as ActivityWalletRechargeLayoutBinding, this)
    }

    override fun onResume() {
        super.onResume()
        // The user id and token are read at call time, so each request follows whichever user is
        // signed in when the screen resumes.
        rechargeViewModel?.loadAccountBalance(UserManagerCommon.getUserId(), UserManagerCommon.getToken())
    }
}
