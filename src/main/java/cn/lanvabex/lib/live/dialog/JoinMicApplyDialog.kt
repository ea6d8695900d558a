/*
 * Shows a viewer the anchor's name and avatar, the number of join-mic applications and one button
 * that either applies or leaves. The viewer counts as taking part when their mid is the current
 * one or appears in queue_list of joinListData. That same test labels the button on each list
 * change and picks the action on click. A successful connect or quit refetches the list so the
 * label follows, and kick messages appear as toasts.
 */
package cn.lanvabex.lib.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.live.databinding.DialogViewerJoinMicBinding
import cn.lanvabex.lib.arch.ArchViewModels
import cn.lanvabex.lib.arch.ViewState
import cn.lanvabex.lib.live.viewmodel.JoinMicViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The viewer's join-mic sheet: who is on mic and who waits, and the button that asks to join or
 * leaves the mic.
 */
class JoinMicApplyDialog : BottomSheetDialogFragment() {

    /**
     * Held only between onCreateView and onDestroyView, since the sheet can outlive its view.
     */
    private var binding: DialogViewerJoinMicBinding? = null
    private val viewModel by lazy { ArchViewModels.get(requireActivity(), JoinMicViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogViewerJoinMicBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.name.text = viewModel.anchorName
        GlideUtils.loadCircleImage(binding.avatar, viewModel.anchorAvatar)
        // Read once per view creation, so setAnchorFollowed must run before the sheet is shown for
        // it to take effect.
        binding.hint.visibility = if (anchorFollowed) View.GONE else View.VISIBLE
        binding.collapse.setOnClickListener { dismiss() }
        binding.joinMicController.setOnClickListener {
            val current = viewModel.joinListData.value?.current
            // Uses the last list value at click time; with no list loaded yet, mine is false and
            // the click applies.
            val mine = current?.mid == UserManager.getMid() || viewModel.joinListData.value?.queue_list?.any { it.mid == UserManager.getMid() } == true
            if (mine) viewModel.leaveMic() else viewModel.connectLive()
        }
        viewModel.joinListData.observe(viewLifecycleOwner, Observer { list ->
            val count = list?.getApplyCount() ?: 0
            binding.applyCount.text = count.toString()
            binding.emptyHint.visibility = if (count == 0) View.VISIBLE else View.GONE
            val mine = list?.current?.mid == UserManager.getMid() || list?.queue_list?.any { it.mid == UserManager.getMid() } == true
            binding.joinMicController.text = if (mine) "取消连麦" else "申请连麦"
        })
        viewModel.connectState.observe(viewLifecycleOwner, Observer { if (it is ViewState.Success) viewModel.fetchJoinList() })
        viewModel.quitState.observe(viewLifecycleOwner, Observer { if (it is ViewState.Success) viewModel.fetchJoinList() })
        viewModel.kickMessage.observe(viewLifecycleOwner, Observer { event -> event.getContent()?.let { ToastUtil.show(it) } })
        viewModel.fetchJoinList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Static, so one value serves every instance of the sheet. It is false until set, which
         * shows the hint.
         */
        private var anchorFollowed = false

        /** Whether the viewer follows the anchor; the follow hint shows when not. */
        @JvmStatic
        fun setAnchorFollowed(followed: Boolean) {
            anchorFollowed = followed
        }
    }
}
