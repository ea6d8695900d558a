/*
 * Binds two IM notice beans to one-line chat rows: each binder inflates its own layout and passes
 * that layout's text view id to TextRowHolder, which looks the view up once, so a bind only sets
 * text.
 */
package cn.lanvabex.lib.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.live.R
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import me.drakeet.multitype.ItemViewBinder

/** A chat row with one text line. */
class TextRowHolder(view: View, id: Int) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(id)
}

/** A gift in the room's chat: "who sent whom the gift". */
class GiftMessageHolder : ItemViewBinder<NotifyWrapBean.LiveGiftSendBean, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextRowHolder(inflater.inflate(R.layout.item_live_im_gift_hint_layout, parent, false), R.id.item_live_im_gift_hint_tv)

    override fun onBindViewHolder(holder: TextRowHolder, item: NotifyWrapBean.LiveGiftSendBean) {
        // Missing names fall back to empty text, and a missing gift to count 1: a gift with count
        // 3 ends in "x3", and a notice with no gift ends in "x1".
        holder.text.text = "${item.from?.name ?: ""} 送给 ${item.to?.name ?: ""} ${item.gift?.name ?: ""} x${item.gift?.count ?: 1}"
    }
}

/** A user who came into the room. */
class UserEnterHolder : ItemViewBinder<NotifyWrapBean.UserChangeBean, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextRowHolder(inflater.inflate(R.layout.bullet_user_enter_layout, parent, false), R.id.item_barrage_user_tips_content)

    override fun onBindViewHolder(holder: TextRowHolder, item: NotifyWrapBean.UserChangeBean) {
        // A missing user leaves empty text before the fixed suffix.
        holder.text.text = "${item.userInfo?.name ?: ""} 进入直播间"
    }
}
