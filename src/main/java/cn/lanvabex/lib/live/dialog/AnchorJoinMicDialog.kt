/*
 * Lists, for the anchor, the viewer on mic followed by the waiting queue, rebuilt from
 * JoinMicViewModel.joinListData each time it changes. Each row's button either invites the first
 * waiting viewer or cancels an accepted one through the same view model. Each successful invite or
 * kick refetches the list, which redraws the rows. The view model is fetched against the activity,
 * as JoinMicApplyDialog's is, so both sheets read the same list.
 */
package cn.lanvabex.lib.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.live.databinding.DialogAnchorJoinMicBinding
import cn.garbevel.live.databinding.ItemAnchorJoinMicBinding
import cn.lanvabex.lib.arch.ArchViewModels
import cn.lanvabex.lib.arch.ViewState
import cn.lanvabex.lib.live.bean.JoinMicApply
import cn.lanvabex.lib.live.viewmodel.JoinMicViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The anchor's join-mic sheet: the viewer on mic and those who wait; the anchor invites one up
 * or drops one.
 */
class AnchorJoinMicDialog : BottomSheetDialogFragment() {

    /** A row of the sheet. */
    sealed class JoinMicItem {
        class ApplyItem(val apply: JoinMicApply) : JoinMicItem() {
            fun getName(): String = apply.name
            fun getAvatar(): String = apply.avatar
            fun isConnecting(): Boolean = apply.isSucceed()
            /**
             * The checks run in order, so an apply that has succeeded reads 连麦中 even if it is also
             * accepted. Only an apply that is neither succeeded nor accepted falls to the last
             * text.
             */
            fun getStatusText(): String = when {
                apply.isSucceed() -> "连麦中"
                apply.isAccepted() -> "等待接通"
                else -> "申请连麦"
            }
        }
    }

    private class Holder(val binding: ItemAnchorJoinMicBinding) : RecyclerView.ViewHolder(binding.root)

    private val viewModel by lazy { ArchViewModels.get(requireActivity(), JoinMicViewModel::class.java) }
    /**
     * The joinListData observer owns this list and clears and refills it. The adapter reads it by
     * index, so changes go through that observer before notifyDataSetChanged.
     */
    private val items = ArrayList<JoinMicItem.ApplyItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAnchorJoinMicBinding.inflate(inflater, container, false)
        binding.collapse.setOnClickListener { dismiss() }
        binding.joinMicList.layoutManager = LinearLayoutManager(inflater.context)
        val adapter = object : RecyclerView.Adapter<Holder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(ItemAnchorJoinMicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun getItemCount() = items.size

            override fun onBindViewHolder(holder: Holder, position: Int) {
                val item = items[position]
                holder.binding.setApply(item)
                holder.binding.executePendingBindings()
                // One viewer on the mic at a time and the server invites the first who waits: only that row offers 连麦,
                // while no row is accepted; accepted rows offer the drop.
                holder.binding.button.isActivated = item.apply.isAccepted()
                // && binds before ||. With rows [A, B] and none accepted, only A shows its button;
                // once B is accepted, B shows it and A hides it.
                holder.binding.button.visibility =
                    if (item.apply.isAccepted() || items.none { it.apply.isAccepted() } && item === items.first()) View.VISIBLE else View.INVISIBLE
                holder.binding.button.setOnClickListener {
                    if (item.apply.isAccepted()) viewModel.cancelApply(item.apply.mid) else viewModel.inviteMic()
                }
            }
        }
        binding.joinMicList.adapter = adapter
        viewModel.joinListData.observe(viewLifecycleOwner, Observer { list ->
            items.clear()
            // A current entry whose mid is 0 stands for nobody on mic and gets no row, so the
            // queue then starts at index 0.
            list?.current?.takeIf { it.mid != 0L }?.let { items.add(JoinMicItem.ApplyItem(it)) }
            list?.queue_list?.forEach { items.add(JoinMicItem.ApplyItem(it)) }
            adapter.notifyDataSetChanged()
        })
        viewModel.inviteState.observe(viewLifecycleOwner, Observer { if (it is ViewState.Success) viewModel.fetchJoinList() })
        viewModel.kickState.observe(viewLifecycleOwner, Observer { if (it is ViewState.Success) viewModel.fetchJoinList() })
        viewModel.fetchJoinList()
        return binding.root
    }
}
