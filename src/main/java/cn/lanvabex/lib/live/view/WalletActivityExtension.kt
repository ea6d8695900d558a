/*
 * Builds the wallet screen: a vertical RecyclerView with a divider whose MultiTypeAdapter has a
 * binder only for IncomeItem rows. Balance updates from walletVm are handed to a
 * WalletBalanceObserver, which is given this extension. A network-change event refetches the
 * balance and wallet config while no balance has loaded. Each click handler first navigates
 * (withdraw, income detail, recharge, bill, FAQ or customer service). Most of them then record a
 * "click" event through EventTracker, tagged with page "walletPage"; refreshWallet records
 * nothing. walletConfigVm must be set on the binding before construction.
 */
package cn.lanvabex.lib.live.view

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import cn.garbevel.live.R
import cn.garbevel.live.databinding.WalletBinding
import cn.lanvabex.lib.collect.EventTracker
import cn.lanvabex.lib.live.IncomeDetailActivity
import cn.lanvabex.lib.live.WalletActivity
import cn.lanvabex.lib.live.adapter.IncomeItemBinder
import cn.lanvabex.lib.live.bean.WalletBalanceBean
import cn.lanvabex.lib.live.widget.LiveDividerDecoration
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class WalletActivityExtension(
    val binding: WalletBinding,
    val activity: WalletActivity
) :
    IncomeItemBinder.OnIncomeItemClickListener {

    private val mIncomeAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private val mItems: Items by lazy { Items() }

    init {
        val incomeListRV = binding.liveWalletIncomeListRv
        incomeListRV.layoutManager = LinearLayoutManager(activity)
        incomeListRV.adapter = mIncomeAdapter
        // This registers only IncomeItem, so any other item type placed in mItems has no binder.
        // The false flag differs from the income detail screen, which passes true.
        mIncomeAdapter.register(WalletBalanceBean.IncomeItem::class.java, IncomeItemBinder(this, binding.walletConfigVm!!, activity, false))
        mIncomeAdapter.setItems(mItems)
        val dividerDecoration = LiveDividerDecoration(activity, OrientationHelper.VERTICAL)
        val drawable = activity.getResources().getDrawable(R.drawable.shape_live_income_decoration)
        dividerDecoration.setDrawable(drawable)
        incomeListRV.addItemDecoration(dividerDecoration)
        // If walletVm is null, no observer is attached and no balance update reaches this screen.
        binding.walletVm?.getWalletBalanceData()?.observe(activity, WalletBalanceObserver(this))
        // Once the network is back, reload the balance if it was never loaded
        LiveEventBus.get("network_change_status", java.lang.Boolean.TYPE).observe(activity, Observer {
            if (!it) { return@Observer }
            var walletBalanceBean = binding.walletVm?.getWalletBalanceData()?.value
            // Wallet config is reloaded only when the balance is missing. If the balance has
            // loaded but the config has not, the config is not refetched here.
            if (walletBalanceBean == null) {
                binding.walletVm?.fetchBalance()
                binding.walletConfigVm?.loadWalletConfig()
            }
        })
        binding.titleBar.setOnBackClickListener {
            activity.finish()
        }
    }

    override fun onWithdrawClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        // This uses the binding's jumpWithdrawLoginVm. If that is null, no request is made, but
        // the click is still tracked below.
        binding.jumpWithdrawLoginVm?.requestWithdraw(
            activity,
            incomeItemBean,
            binding.walletConfigVm?.getWalletConfigData()?.value
        )
        val eventLabelName: String
        // The label comes from income_code: "live" gives "liveTakeCash", "ad" gives
        // "advertiseTakeCash", and any other code is prefixed as is, so "game" gives
        // "gameTakeCash".
        when (incomeItemBean.income_code) {
            "live" -> {
                eventLabelName = "liveTakeCash"
            }
            "ad" -> {
                eventLabelName = "advertiseTakeCash"
            }
            else -> {
                eventLabelName = "${incomeItemBean.income_code}TakeCash"
            }
        }
        EventTracker.track("click", mapOf(
            Pair("type", "button"),
            Pair("name", eventLabelName),
            Pair("page", "walletPage")), null)
    }

    override fun onIncomeDetailClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        // The income code and name are passed to the detail screen along with the current wallet
        // config, which may be null.
        IncomeDetailActivity.start(
            activity,
            incomeItemBean.income_code,
            incomeItemBean.income_name,
            binding.walletConfigVm?.getWalletConfigData()?.value
        )
        val eventLabelName: String
        // This is the same mapping as in onWithdrawClick with an "IncomeDetail" suffix, so "ad"
        // gives "advertiseIncomeDetail".
        when (incomeItemBean.income_code) {
            "live" -> {
                eventLabelName = "liveIncomeDetail"
            }
            "ad" -> {
                eventLabelName = "advertiseIncomeDetail"
            }
            else -> {
                eventLabelName = "${incomeItemBean.income_code}IncomeDetail"
            }
        }
        EventTracker.track("click", mapOf(
            Pair("type", "button"),
            Pair("name", eventLabelName),
            Pair("page", "walletPage")), null)
    }

    /**
     * Here refreshWallet opens recharge, while the income detail screen's version opens the FAQ.
     */
    fun refreshWallet() {
        binding.walletConfigVm?.openRecharge(activity)
    }

    fun onBillClick() {
        binding.walletConfigVm?.openBill(activity)
        EventTracker.track("click", mapOf(
            Pair("type", "button"),
            Pair("name", "bill"),
            Pair("page", "walletPage")), null)
    }

    /**
     * This handler and the next two all open the FAQ page; they differ only in the tracked name.
     */
    fun onWhatsStickyRiceClick() {
        binding.walletConfigVm?.openFaq(activity)
        EventTracker.track("click", mapOf(
            Pair("type", "button"),
            Pair("name", "whatsStickyRice"),
            Pair("page", "walletPage")), null)
    }

    fun onIncomeSourceClick() {
        binding.walletConfigVm?.openFaq(activity)
        EventTracker.track("click", mapOf(
            Pair("type", "button"),
            Pair("name", "incomeSource"),
            Pair("page", "walletPage")), null)
    }

    fun onCommonProblemClick() {
        binding.walletConfigVm?.openFaq(activity)
        EventTracker.track("click", mapOf(
            Pair("type", "button"),
            Pair("name", "commonProblem"),
            Pair("page", "walletPage")), null)
    }

    fun openCustomerService() {
        // The route is opened with FLAG_ACTIVITY_NEW_TASK, and tracking runs only after navigation
        // has been requested.
        ARouter.getInstance().build("/user/customer_service")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
        EventTracker.track("click", mapOf(
            Pair("type", "button"),
            Pair("name", "service"),
            Pair("page", "walletPage")), null)
    }
}
