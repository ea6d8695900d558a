/*
 * Two binders share one data-bound holder for coin packages: the in-room sheet reports a tap by
 * adapter position, and the recharge page reports it by the package bean itself.
 */
package cn.lanvabex.lib.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.live.databinding.ItemRechargeListLayoutBinding
import cn.lanvabex.lib.live.bean.ItemRechargeOptionsBean
import me.drakeet.multitype.ItemViewBinder

/**
 * Keeps the binding so each bind can set the package and run the bindings at once.
 */
class RechargeOptionHolder(val binding: ItemRechargeListLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A coin package in the in-room recharge sheet; a tap selects it by position. */
class RechargeOptionBinder(private val listener: OnOptionClickListener) : ItemViewBinder<ItemRechargeOptionsBean, RechargeOptionHolder>() {

    interface OnOptionClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        RechargeOptionHolder(ItemRechargeListLayoutBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RechargeOptionHolder, item: ItemRechargeOptionsBean) {
        holder.binding.setItemInfo(item)
        // Runs the pending bindings now, so a recycled row shows the new package in this frame
        // rather than one frame later with the old values.
        holder.binding.executePendingBindings()
        // The position is read at click time, so it follows moves in the list, and the listener
        // must look the package up from it.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
    }
}

/** A coin package on the recharge page; a tap buys it. */
class RechargeOptionsViewBinder(private val listener: OnRechargeOptionClickListener) :
    ItemViewBinder<ItemRechargeOptionsBean, RechargeOptionHolder>() {

    interface OnRechargeOptionClickListener {
        fun onRechargeOptionClick(bean: ItemRechargeOptionsBean?)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        RechargeOptionHolder(ItemRechargeListLayoutBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RechargeOptionHolder, item: ItemRechargeOptionsBean) {
        holder.binding.setItemInfo(item)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { listener.onRechargeOptionClick(item) }
    }
}
