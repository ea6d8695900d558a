/*
 * Binds gift beans to data-bound cells: each holder owns a GiftViewItemViewModel whose giftData
 * the layout observes through the lifecycle owner, and the listener both answers which gift is
 * selected and receives the clicks.
 */
package cn.lanvabex.lib.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.live.databinding.ItemLiveGiftLayoutBinding
import cn.lanvabex.lib.live.bean.GiftBean
import cn.lanvabex.lib.live.viewmodel.GiftViewItemViewModel
import me.drakeet.multitype.ItemViewBinder

/** A gift of the gift sheet: its image, name and price; the selected one is marked. */
class GiftItemBinder(private val listener: GiftClickListener, private val owner: LifecycleOwner) :
    ItemViewBinder<GiftBean, GiftItemBinder.Holder>() {

    interface GiftClickListener {
        fun getSelectedGift(): GiftBean?
        fun onGiftClick(view: View?, bean: GiftBean?)
    }

    class Holder(val binding: ItemLiveGiftLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val item = GiftViewItemViewModel()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val holder = Holder(ItemLiveGiftLayoutBinding.inflate(inflater, parent, false))
        // The layout picks up later changes to giftData only while a lifecycle owner is set on the
        // binding.
        holder.binding.lifecycleOwner = owner
        holder.binding.setVm(holder.item)
        return holder
    }

    override fun onBindViewHolder(holder: Holder, item: GiftBean) {
        holder.item.giftData.value = item
        // Selection is matched by id, so another bean with the same id still shows as selected,
        // and no selected gift marks no cell; a new selection shows only once the cells are bound
        // again.
        holder.binding.itemLiveGiftRootLl.isSelected = listener.getSelectedGift()?.id == item.id
        holder.itemView.setOnClickListener { listener.onGiftClick(it, item) }
    }
}
