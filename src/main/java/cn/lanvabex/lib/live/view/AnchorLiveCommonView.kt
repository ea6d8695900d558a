/*
 * Watches the anchor activity's live info and reacts to each update. Status 4 opens a playback
 * screen when there is a playback URL, or a finish screen otherwise, then closes the activity. Any
 * other status goes to the view model, and the bullet chat is resized.
 */
package cn.lanvabex.lib.live.view

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.common.utils.ScreenUtils
import cn.garbevel.live.databinding.ActivityAnchorLiveBinding
import cn.lanvabex.lib.arch.BaseView
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.LiveFinishActivity
import cn.lanvabex.lib.live.LivePlaybackActivity
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.viewmodel.AnchorLiveViewModel

class AnchorLiveCommonView(
    private val activity: AnchorLiveActivity,
    private val binding: ActivityAnchorLiveBinding
) : BaseView() {
    private val anchorLiveViewModel: AnchorLiveViewModel by lazy { activity.createViewModel(
        AnchorLiveViewModel::class.java) }

    init {
        anchorLiveViewModel.getLiveInfoData().observe(this.activity, LiveInfoObserver(this))
    }

    fun onLiveInfoChanged(liveInfo: LiveInfoBean) {
        // 状态为4时跳转回放页或结束页
        if (liveInfo.status == 4) {
            openPlaybackOrFinish(liveInfo)
            return
        }

        anchorLiveViewModel.applyLiveInfo(liveInfo)

        with(binding.anchorLiveBulletChat) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The bullet chat is 76.8% of the screen width; for example, 1080 px gives 829.
            params.width = (ScreenUtils.getScreenWidth(activity) * 0.768f).toInt()
            layoutParams = params
        }
    }

    private fun openPlaybackOrFinish(liveInfo: LiveInfoBean) {
        if (TextUtils.isEmpty(liveInfo.playback_url)) {
            LiveFinishActivity.start(activity, liveInfo)
        } else {
            // push_type 1 selects "liveStreamingPage"; any other value selects
            // "liveBroadcastPage".
            val type = if (liveInfo.push_type == 1) "liveStreamingPage" else "liveBroadcastPage"
            LivePlaybackActivity.start(activity, liveInfo, type)
        }
        // Runs after either start call, so the ended live page does not stay open behind the new
        // screen.
        activity.finish()
    }
}
