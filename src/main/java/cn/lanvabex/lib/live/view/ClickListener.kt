/*
 * Handles clicks on the push-preparation page, with the target always cast to StartPushLiveView.
 * Type 0 sends a back press to the page's activity. Type 1 copies the push URL when it can, or
 * else asks for push info again; any other type throws when clicked.
 */
package cn.lanvabex.lib.live.view

import android.view.View

import cn.garbevel.live.R
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

/**
 * 描述：0 为返回，1 为复制推流地址（无推流信息时重新获取）
 */
class ClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        when (type) {
            0 -> (target as StartPushLiveView).activity.onBackPressed()
            1 -> {
                val view = target as StartPushLiveView
                val pushInfo = view.startLiveViewModel.currentPushLiveInfo
                // The URL is copied only when pushStatusCode is not 3 and push info has loaded.
                // Otherwise push info is fetched again for the reservation's live id, which is
                // null when there is no reservation, and a progress toast is shown.
                if (view.startLiveViewModel.pushStatusCode != 3 && pushInfo != null) {
                    LiveStaticUtil.reportPushLive("click",
                        LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "copyURL", null, "button", null))
                    view.copyToClipboard(pushInfo.push_url)
                    // Starts the page's 10-second countdown after the link has been copied.
                    view.startCountDown()
                } else {
                    view.startLiveViewModel.fetchPushLiveInfo(view.liveInfoContainerViewModel.reservation?.live_id)
                    ToastProgressDialog.show(view.activity,
                        view.activity.getString(R.string.live_push_generating_push_info), false)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
