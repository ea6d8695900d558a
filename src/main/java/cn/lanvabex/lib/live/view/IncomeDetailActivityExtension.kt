/*
 * Builds the income detail screen: a vertical RecyclerView whose MultiTypeAdapter draws IncomeItem
 * rows and plain String title rows, with a divider drawn between rows. The list is driven by the
 * incomeDetailVm LiveData, and each emission rebuilds mItems from scratch before notifying the
 * adapter. A network-change event refetches only the detail or wallet config data that has no
 * value yet. Row clicks come back through the two binder listener interfaces and lead either to a
 * withdraw request or to the FAQ page. Both incomeDetailVm and walletConfigVm must be set on the
 * binding before construction, because they are read with !!.
 */
package cn.lanvabex.lib.live.view

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import cn.garbevel.live.R
import cn.garbevel.live.databinding.IncomeDetailBinding
import cn.lanvabex.lib.live.IncomeDetailActivity
import cn.lanvabex.lib.live.adapter.IncomeItemBinder
import cn.lanvabex.lib.live.adapter.IncomeTitleBinder
import cn.lanvabex.lib.live.bean.WalletBalanceBean
import cn.lanvabex.lib.live.viewmodel.JumpWithdrawLoginViewModel
import cn.lanvabex.lib.live.widget.LiveDividerDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class IncomeDetailActivityExtension(
    val binding: IncomeDetailBinding,
    val activity: IncomeDetailActivity,
    private val extraKey: String?
) :
    IncomeTitleBinder.OnIncomeTitleClickListener,
    IncomeItemBinder.OnIncomeItemClickListener{

    /**
     * The adapter is given this same Items instance in setItems, so changes made to mItems show up
     * only after notifyDataSetChanged.
     */
    private val mIncomeAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private val mItems: Items by lazy { Items() }

    init {
        val incomeDetailListRv = binding.liveIncomeDetailListRv
        incomeDetailListRv.layoutManager = LinearLayoutManager(activity)
        incomeDetailListRv.adapter = mIncomeAdapter
        mIncomeAdapter.register(WalletBalanceBean.IncomeItem::class.java, IncomeItemBinder(this, binding.walletConfigVm!!, activity, true))
        mIncomeAdapter.register(String::class.java, IncomeTitleBinder(this))
        mIncomeAdapter.setItems(mItems)
        val dividerDecoration = LiveDividerDecoration(activity, OrientationHelper.VERTICAL)
        val drawable = activity.getResources().getDrawable(R.drawable.shape_live_income_decoration)
        dividerDecoration.setDrawable(drawable)
        incomeDetailListRv.addItemDecoration(dividerDecoration)
        // The account id is read once, here, and captured by the observer below, so a later change
        // in the view model is not picked up; a null value throws at construction.
        val accountId = binding.incomeDetailVm!!.getAccountId()!!
        binding.incomeDetailVm!!.getIncomeDetailData().observe(activity, Observer {
            val incomeDetailBean = it
            // Rows are cleared on every emission, so a null bean leaves the list empty.
            mItems.clear()
            if (incomeDetailBean != null) {
                // A null extraKey is passed as an empty string, and the last argument is fixed at
                // 0.0.
                val walletItem: WalletBalanceBean.IncomeItem =
                    WalletBalanceBean.IncomeItem(
                        extraKey ?: "",
                        accountId,
                        incomeDetailBean.free_balance,
                        0.0
                    )
                mItems.add(walletItem)
            }
            if (incomeDetailBean != null) {
                // The frozen row is added only when have_frozen is positive; its text is
                // frozen_balance followed by 米粉, so a frozen_balance of 12.5 gives "12.5米粉".
                if (incomeDetailBean.have_frozen > 0) {
                    val title: String = incomeDetailBean.frozen_balance.toString() + "米粉"
                    mItems.add(title)
                }
            }
            mIncomeAdapter.notifyDataSetChanged()
        })
        binding.titleBar.setTitle(extraKey)
        binding.titleBar.setOnBackClickListener {
            activity.finish()
        }
        // Once the network is back, load whatever data is still missing
        LiveEventBus.get("network_change_status", java.lang.Boolean.TYPE).observe(activity, Observer {
            // Only true events act here, and the two checks are independent, so either fetch, both
            // or neither can run.
            if (!it) { return@Observer }
            val incomeDetailBean = binding.incomeDetailVm?.getIncomeDetailData()?.value
            if (incomeDetailBean == null) {
                binding.incomeDetailVm?.fetchIncomeDetail()
            }
            val liveWalletConfig = binding.walletConfigVm?.getWalletConfigData()?.value
            if (liveWalletConfig == null) {
                binding.walletConfigVm?.loadWalletConfig()
            }
        })
    }

    /**
     * A fresh JumpWithdrawLoginViewModel is created on each click instead of using one from the
     * binding. The config passed is null if it has not loaded yet.
     */
    override fun onWithdrawClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        JumpWithdrawLoginViewModel().requestWithdraw(
            activity,
            incomeItemBean,
            binding.walletConfigVm?.getWalletConfigData()?.value
        )
    }

    /**
     * This does exactly the same as onWithdrawClick.
     */
    override fun onIncomeDetailClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        JumpWithdrawLoginViewModel().requestWithdraw(
            activity,
            incomeItemBean,
            binding.walletConfigVm?.getWalletConfigData()?.value
        )
    }

    /**
     * Both reloadWallet and refreshWallet only open the FAQ page.
     */
    override fun reloadWallet() {
        binding.walletConfigVm?.openFaq(activity)
    }

    fun refreshWallet() {
        binding.walletConfigVm?.openFaq(activity)
    }
}
