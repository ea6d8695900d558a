/*
 * Binds the anchor's reservation list. Regular and day-title reservations use the same data-bound
 * row, and a tap on either opens the push start page through StartReservedLive; the footer and
 * empty items share one hint layout. The generic BindingHolder and the inflate helper let every
 * binder create its holder from a layout id with the matching binding type.
 */
package cn.lanvabex.lib.live.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ItemAnchorReservationBinding
import cn.garbevel.live.databinding.ItemFooterReservationBinding
import cn.lanvabex.lib.live.StartPushLiveActivity
import cn.lanvabex.lib.live.bean.AnchorReservation
import cn.lanvabex.lib.live.viewmodel.AnchorReservationViewModel.ReservationItem
import me.drakeet.multitype.ItemViewBinder

/**
 * One holder class serves all four binders; the binding type parameter keeps each binder's setters
 * typed.
 */
class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/**
 * Inflates without attaching to the parent, as list rows must; the caller names the binding class
 * that belongs to the layout.
 */
private fun <B : ViewDataBinding> inflate(inflater: LayoutInflater, layout: Int, parent: ViewGroup) =
    BindingHolder(DataBindingUtil.inflate<B>(inflater, layout, parent, false))

/** A reserved live of the anchor. */
class CommonReservationHolder : ItemViewBinder<ReservationItem.CommonReservation, BindingHolder<ItemAnchorReservationBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        inflate<ItemAnchorReservationBinding>(inflater, R.layout.item_anchor_reservation, parent)

    override fun onBindViewHolder(holder: BindingHolder<ItemAnchorReservationBinding>, item: ReservationItem.CommonReservation) {
        holder.binding.setReservation(item.reservation)
        // Each bind sets a new listener that captures the current reservation, so a recycled row
        // opens the live it now shows.
        holder.itemView.setOnClickListener(StartReservedLive(item.reservation))
    }
}

/** The first reserved live of a day (its row shows the day). */
class TitleReservationHolder : ItemViewBinder<ReservationItem.TitleReservation, BindingHolder<ItemAnchorReservationBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        inflate<ItemAnchorReservationBinding>(inflater, R.layout.item_anchor_reservation, parent)

    override fun onBindViewHolder(holder: BindingHolder<ItemAnchorReservationBinding>, item: ReservationItem.TitleReservation) {
        // Same row and tap as a regular reservation; only the item type differs.
        holder.binding.setReservation(item.reservation)
        holder.itemView.setOnClickListener(StartReservedLive(item.reservation))
    }
}

/** A tap on a reserved live opens the push start page on it (its "reservation"), where the anchor starts it. */
class StartReservedLive(private val reservation: AnchorReservation) : View.OnClickListener {
    /**
     * Starts from the view's context, so the page opens over whichever activity shows the list;
     * the extra key "reservation" links the two pages.
     */
    override fun onClick(v: View) =
        v.context.startActivity(Intent(v.context, StartPushLiveActivity::class.java).putExtra("reservation", reservation))
}

/** The hint at the end of the list. */
class FooterHintHolder : ItemViewBinder<ReservationItem.Footer, BindingHolder<ItemFooterReservationBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        inflate<ItemFooterReservationBinding>(inflater, R.layout.item_footer_reservation, parent)

    /**
     * Footer and empty items differ only in type; both put their hint into the same layout.
     */
    override fun onBindViewHolder(holder: BindingHolder<ItemFooterReservationBinding>, item: ReservationItem.Footer) =
        holder.binding.setContent(item.hint)
}

/** The hint of an empty list. */
class EmptyHintHolder : ItemViewBinder<ReservationItem.Empty, BindingHolder<ItemFooterReservationBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        inflate<ItemFooterReservationBinding>(inflater, R.layout.item_footer_reservation, parent)

    override fun onBindViewHolder(holder: BindingHolder<ItemFooterReservationBinding>, item: ReservationItem.Empty) =
        holder.binding.setContent(item.hint)
}
