/*
 * Shows the anchor's playbacks as finish-page cells by wrapping each PlaybackBean into a
 * TabListItemBean for the item layout, and reports each bound row and each tap to the listener.
 */
package cn.lanvabex.lib.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.live.databinding.ItemTabListLiveFinishLayoutBinding
import cn.lanvabex.lib.live.bean.PlaybackBean
import cn.lanvabex.lib.live.bean.TabListItemBean

/** The anchor's recorded lives on the finish page; a tap opens one. */
class PlaybackAdapter(private val list: List<PlaybackBean>, private val listener: PlaybackListener) :
    RecyclerView.Adapter<PlaybackAdapter.Holder>() {

    interface PlaybackListener {
        fun onPlaybackLoaded(bean: PlaybackBean, itemCount: Int, itemPosition: Int)
        fun onPlaybackSelected(bean: PlaybackBean)
    }

    class Holder(val binding: ItemTabListLiveFinishLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemTabListLiveFinishLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        /**
         * A missing id, title, cover or url becomes 0 or empty text; the first argument is fixed
         * at 3 and the sixth at 0.
         */
        holder.binding.setLiveInfo(TabListItemBean(3, bean.live_id?.toLongOrNull() ?: 0L, bean.title ?: "", bean.coverage_url ?: "",
            bean.favor_count, 0L, bean.playback_url ?: ""))
        holder.itemView.setOnClickListener { listener.onPlaybackSelected(bean) }
        /**
         * Runs on every bind, including rebinds of recycled rows; binding row 9 of a list of 10
         * reports position 9 and count 10.
         */
        listener.onPlaybackLoaded(bean, itemCount, position)
    }

    override fun getItemCount() = list.size
}
