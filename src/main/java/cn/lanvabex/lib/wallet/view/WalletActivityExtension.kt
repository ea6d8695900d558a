/*
 * Runs the wallet overview screen. It lists income sources with IncomeItemBinder, and the list is
 * filled by a BalanceObserver that observes walletVm's balance LiveData. It also turns taps into
 * navigation: the income detail screen, withdrawal, the recharge route, a bill web page and the
 * FAQ. Most handlers also report a click event for "walletPage" through CollectHelper. The adapter
 * and items are internal so that module code handed this instance, such as the observer, can reach
 * them. binding.walletConfigVm must be non-null at construction.
 */
package cn.lanvabex.lib.wallet.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.garbevel.common.arouter.user.UserHelper
import cn.lanvabex.lib.collect.CollectHelper
import cn.lanvabex.lib.wallet.IncomeDetailActivity
import cn.lanvabex.lib.wallet.R
import cn.lanvabex.lib.wallet.WalletActivity
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.wallet.binder.IncomeItemBinder
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWalletBinding
import cn.lanvabex.lib.wallet.widget.DividerDecoration

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talmevo.jsbridge.WebViewBuilder

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class WalletActivityExtension(val binding: ActivityLiveWalletBinding,
    val aty: WalletActivity) : IncomeItemBinder.OnItemClickListener {
    internal val mIncomeAdapter by lazy { MultiTypeAdapter() }
    internal val mItems by lazy { Items() }

    /**
     * Navigates only when walletConfigVm is bound. It does not check whether the config has
     * loaded.
     */
    fun onRechargeClick() {
        if (binding.walletConfigVm != null) {
            ARouter.getInstance().build("/live/CoinRechargeActivity").navigation()
        }
    }

    /**
     * Sends the income code, the current config (possibly null) and the display name as extras.
     * The event name maps "ad" to "advertiseIncomeDetail" and "live" to "liveIncomeDetail", and
     * any other code gets the suffix appended, so "task" becomes "taskIncomeDetail".
     */
    override fun onItemClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        val context: Context = aty
        context.startActivity(Intent(context, IncomeDetailActivity::class.java).putExtra("intent_key_service_code", incomeItemBean.income_code).putExtra("intent_key_config", binding.walletConfigVm?.walletConfigData?.value).putExtra("intent_key_title", incomeItemBean.income_name))
        val incomeCode = incomeItemBean.income_code
        val name = when (incomeCode) {
            "ad" -> "advertiseIncomeDetail"
            "live" -> "liveIncomeDetail"
            else -> incomeItemBean.income_code + "IncomeDetail"
        }
        CollectHelper.onEvent("click", mapOf("type" to "button", "name" to name, "page" to "walletPage"), null, false)
    }

    /**
     * Opens the bill page only once the config has a bill_url. Otherwise it starts a config load,
     * so a later tap can succeed. The click event is logged in every case, even when
     * walletConfigVm is null.
     */
    fun onBillClick() {
        val walletConfigVm = binding.walletConfigVm
        if (walletConfigVm != null) {
            val billUrl = walletConfigVm.walletConfigData.value?.bill_url
            if (billUrl != null) {
                // The bill page needs the user's token and mid as query parameters
                val pairs = arrayOf("token" to UserHelper.getToken(), "mid" to UserHelper.getMid().toString())
                val url = Uri.parse(billUrl).buildUpon().apply {
                    for (pair in pairs) {
                        appendQueryParameter(pair.first, pair.second)
                    }
                }.build().toString()
                WebViewBuilder().from(aty).url(url).extraBusinessInfo("").title("我的账单").extraBusinessInfo("").build()
            } else {
                walletConfigVm.loadWalletConfig()
            }
        }
        CollectHelper.onEvent("click", mapOf("type" to "button", "name" to "bill", "page" to "walletPage"), null)
    }

    /**
     * This handler and the two after it all open the same FAQ and differ only in the event name
     * they report.
     */
    fun onCommonProblemClick() {
        binding.walletConfigVm?.openFaq(aty)
        CollectHelper.onEvent("click", mapOf("type" to "button", "name" to "commonProblem", "page" to "walletPage"), null)
    }

    fun onIncomeSourceClick() {
        binding.walletConfigVm?.openFaq(aty)
        CollectHelper.onEvent("click", mapOf("type" to "button", "name" to "incomeSource", "page" to "walletPage"), null)
    }

    fun onWhatsStickyRiceClick() {
        binding.walletConfigVm?.openFaq(aty)
        CollectHelper.onEvent("click", mapOf("type" to "button", "name" to "whatsStickyRice", "page" to "walletPage"), null)
    }

    init {
        val liveWalletIncomeListRv = binding.liveWalletIncomeListRv
        liveWalletIncomeListRv.setLayoutManager(LinearLayoutManager(aty))
        liveWalletIncomeListRv.setAdapter(mIncomeAdapter)
        mIncomeAdapter.register(WalletBalanceBean.IncomeItem::class.java, IncomeItemBinder(this, binding.walletConfigVm!!, aty, false))
        mIncomeAdapter.setItems(mItems)
        val decoration = DividerDecoration(aty, 1)
        decoration.setDrawable(aty.getResources().getDrawable(R.drawable.shape_live_income_decoration))
        liveWalletIncomeListRv.addItemDecoration(decoration)
        val walletBalanceData = binding.walletVm?.walletBalanceData
        if (walletBalanceData != null) {
            // The observer is attached only when walletVm is bound. Without it the list stays
            // empty.
            walletBalanceData.observe(aty, BalanceObserver(this))
        }
        // Reload missing data once the network is back
        LiveEventBus.get("network_change_status", java.lang.Boolean.TYPE).observe(aty, Observer { isConnected ->
            if (isConnected && binding.walletVm?.walletBalanceData?.value == null) {
                binding.walletVm?.loadBalance()
                binding.walletConfigVm?.loadWalletConfig()
            }
        })
        binding.liveWalletNavBar.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                aty.finish()
            }
        })
    }

    /**
     * Uses the binding's shared jumpVm, so this does nothing when jumpVm is unbound. Event names
     * follow the detail pattern: "live" becomes "liveTakeCash" and an unknown code gets the suffix
     * "TakeCash".
     */
    override fun onWithdrawClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        binding.jumpVm?.jumpToWithdraw(aty, incomeItemBean, binding.walletConfigVm?.walletConfigData?.value)
        val incomeCode = incomeItemBean.income_code
        val name = when (incomeCode) {
            "ad" -> "advertiseTakeCash"
            "live" -> "liveTakeCash"
            else -> incomeItemBean.income_code + "TakeCash"
        }
        CollectHelper.onEvent("click", mapOf("type" to "button", "name" to name, "page" to "walletPage"), null)
    }
}
