/*
 * On success, fills the finish page's recording list as a horizontal strip backed by a
 * PlaybackAdapter and shows its container.
 */
package cn.lanvabex.lib.live

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.live.adapter.PlaybackAdapter
import cn.lanvabex.lib.live.bean.PlaybackBean

/** The anchor's recordings arrived: the finish page lists them, if any. */
class PlaybackListCallback(private val activity: LiveFinishActivity) : ResultCallback<List<PlaybackBean>> {
    override fun onSuccess(data: List<PlaybackBean>?) {
        // A null or empty list, or a page that is already closing, leaves the container as it was.
        if (data.isNullOrEmpty() || activity.isFinishing) return
        activity.mRvPlaybackList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        activity.mRvPlaybackList.adapter = PlaybackAdapter(data, activity)
        activity.mVgPlaybackContainer.visibility = View.VISIBLE
    }
}
