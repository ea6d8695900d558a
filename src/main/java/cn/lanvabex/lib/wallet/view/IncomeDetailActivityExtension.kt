/*
 * Runs the screen for one income source. A multi-type RecyclerView adapter shows one income row,
 * plus a frozen-balance text row when there is one, and the list is rebuilt on each emission of
 * the detail view model's LiveData. Both item clicks and withdraw clicks go to withdrawal with the
 * current wallet config, and help clicks open the FAQ. Construction needs binding.walletConfigVm,
 * binding.detailVm and its incomeCode to be non-null, because they are force-unwrapped. All
 * observers are tied to aty's lifecycle, and a network-restored event reloads whichever data is
 * still missing.
 */
package cn.lanvabex.lib.wallet.view

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.lanvabex.lib.wallet.IncomeDetailActivity
import cn.lanvabex.lib.wallet.R
import cn.lanvabex.lib.wallet.bean.IncomeDetailBean
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.wallet.binder.FrozenBalanceBinder
import cn.lanvabex.lib.wallet.binder.IncomeItemBinder
import cn.lanvabex.lib.wallet.databinding.ActivityLiveIncomeDetailBinding
import cn.lanvabex.lib.wallet.viewmodel.JumpWithdrawLoginViewModel
import cn.lanvabex.lib.wallet.widget.DividerDecoration

import com.jeremyliao.liveeventbus.LiveEventBus

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class IncomeDetailActivityExtension(val binding: ActivityLiveIncomeDetailBinding,
    val aty: IncomeDetailActivity,
    private val title: String?) : IncomeItemBinder.OnItemClickListener, FrozenBalanceBinder.OnHelpClickListener {
    /**
     * The adapter and mItems share one Items instance through setItems in init, so changing mItems
     * and then calling notifyDataSetChanged refreshes the list.
     */
    private val mIncomeAdapter by lazy { MultiTypeAdapter() }
    private val mItems by lazy { Items() }

    fun openHelp() {
        binding.walletConfigVm?.openFaq(aty)
    }

    fun reloadConfig() {
        binding.walletConfigVm?.loadWalletConfig()
    }

    /**
     * Builds a new JumpWithdrawLoginViewModel on every click and passes the config value, which is
     * null if the config has not loaded yet.
     */
    override fun onItemClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        val model = JumpWithdrawLoginViewModel()
        val value = binding.walletConfigVm?.walletConfigData?.value
        model.jumpToWithdraw(aty, incomeItemBean, value)
    }

    init {
        val liveIncomeDetailListRv = binding.liveIncomeDetailListRv
        liveIncomeDetailListRv.setLayoutManager(LinearLayoutManager(aty))
        liveIncomeDetailListRv.setAdapter(mIncomeAdapter)
        // Rows are dispatched by class. IncomeItem goes to IncomeItemBinder, and any String in
        // mItems is drawn by FrozenBalanceBinder as the frozen-balance row.
        mIncomeAdapter.register(WalletBalanceBean.IncomeItem::class.java, IncomeItemBinder(this, binding.walletConfigVm!!, aty, true))
        mIncomeAdapter.register(String::class.java, FrozenBalanceBinder(this))
        mIncomeAdapter.setItems(mItems)
        val decoration = DividerDecoration(aty, 1)
        decoration.setDrawable(aty.getResources().getDrawable(R.drawable.shape_live_income_decoration))
        liveIncomeDetailListRv.addItemDecoration(decoration)
        // Read once here and captured into every rebuilt item, so a later change to incomeCode
        // does not reach the list.
        val incomeCode = binding.detailVm!!.incomeCode!!
        // Each emission clears and rebuilds the whole list. A null emission leaves it empty.
        binding.detailVm!!.incomeDetailData.observe(aty, Observer { incomeDetailBean: IncomeDetailBean? ->
            mItems.clear()
            if (incomeDetailBean != null) {
                val freeBalance = incomeDetailBean.free_balance
                // The title falls back to an empty string when null, and the fourth field is
                // always 0.0 here.
                mItems.add(WalletBalanceBean.IncomeItem(title ?: "", incomeCode, freeBalance, 0.0))
            }
            // Frozen balance is shown as an extra text row
            if (incomeDetailBean != null && incomeDetailBean.have_frozen > 0) {
                // The frozen balance's string form plus a fixed unit suffix. It is added only when
                // have_frozen is above zero, so a value of 0 shows no row.
                mItems.add(incomeDetailBean.frozen_balance.toString() + "米粉")
            }
            mIncomeAdapter.notifyDataSetChanged()
        })
        binding.liveIncomeNavBar.setTitle(title)
        binding.liveIncomeNavBar.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                aty.finish()
            }
        })
        // Reload missing data once the network is back
        LiveEventBus.get("network_change_status", java.lang.Boolean.TYPE).observe(aty, Observer { isConnected ->
            if (isConnected) {
                // Each source is refetched only while its value is still null, so data that has
                // already loaded is not requested again.
                if (binding.detailVm?.incomeDetailData?.value == null) {
                    binding.detailVm?.loadIncomeDetail()
                }
                if (binding.walletConfigVm?.walletConfigData?.value == null) {
                    binding.walletConfigVm?.loadWalletConfig()
                }
            }
        })
    }

    override fun onWithdrawClick(incomeItemBean: WalletBalanceBean.IncomeItem) {
        val model = JumpWithdrawLoginViewModel()
        val value = binding.walletConfigVm?.walletConfigData?.value
        model.jumpToWithdraw(aty, incomeItemBean, value)
    }

    override fun onHelpClick() {
        openHelp()
    }
}
