/*
 * Two multitype item binders for the wallet's income list. One draws a row per income item and the
 * other draws a row per frozen-amount string with a help link. Clicks leave through each binder's
 * own listener interface. The income binder also ties every row it creates to the config view
 * model's withdrawEnabled LiveData under the given lifecycle owner, so the withdraw button tracks
 * that value.
 */
package cn.lanvabex.lib.wallet.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.wallet.databinding.ItemLiveWalletIncomeLayoutBinding
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel
import me.drakeet.multitype.ItemViewBinder

/** An income of the wallet: its amount, and a withdraw button while withdrawal is open. */
class IncomeItemBinder(
    private val listener: OnItemClickListener,
    private val configVm: WalletConfigViewModel,
    private val owner: LifecycleOwner,
    private val detail: Boolean
) : ItemViewBinder<WalletBalanceBean.IncomeItem, IncomeItemBinder.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(incomeItemBean: WalletBalanceBean.IncomeItem)
        fun onWithdrawClick(incomeItemBean: WalletBalanceBean.IncomeItem)
    }

    class Holder(val binding: ItemLiveWalletIncomeLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The observer is added once per created holder, not per bind, so a recycled holder keeps a
     * single observer; it stays registered for the owner's lifecycle.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ItemLiveWalletIncomeLayoutBinding.inflate(inflater, parent, false)).also { holder ->
            // The button follows the wallet config, which may load after the row binds.
            holder.binding.itemLiveWalletWithdrawTv.visibility = View.GONE
            configVm.withdrawEnabled.observe(owner) {
                // Both null and false hide the button.
                holder.binding.itemLiveWalletWithdrawTv.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }

    override fun onBindViewHolder(holder: Holder, item: WalletBalanceBean.IncomeItem) {
        // Executing at once puts the new item's values into the views before the row is laid out,
        // instead of on the next frame.
        holder.binding.setIncomeDetail(item)
        holder.binding.executePendingBindings()
        // Listeners are replaced on every bind so a recycled row reports the item it now shows.
        holder.binding.itemLiveWalletWithdrawTv.setOnClickListener { listener.onWithdrawClick(item) }
        // With detail true no row listener is ever set; detail is fixed per binder, so no holder
        // carries a listener from the other mode.
        if (!detail) holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }
}

/** The frozen part of an income, with the help link that explains it. */
class FrozenBalanceBinder(private val listener: OnHelpClickListener) : ItemViewBinder<String, FrozenBalanceBinder.Holder>() {

    interface OnHelpClickListener {
        fun onHelpClick()
    }

    class Holder(val binding: cn.lanvabex.lib.wallet.databinding.ItemLiveWalletNotRedeemedIncomeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(cn.lanvabex.lib.wallet.databinding.ItemLiveWalletNotRedeemedIncomeLayoutBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: String) {
        holder.binding.setRiceCount(item)
        holder.binding.executePendingBindings()
        holder.binding.itemLiveWalletRiceFaq.setOnClickListener { listener.onHelpClick() }
    }
}
