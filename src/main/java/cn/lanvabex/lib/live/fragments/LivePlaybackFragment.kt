/*
 * Builds a VideoView as the fragment's whole view, gives it a PlaybackVideoController, points it
 * at the playback_url of the argument LiveInfoBean and starts it at once, reporting the page
 * entry. The player pauses and resumes with the fragment and is released with its view.
 */
package cn.lanvabex.lib.live.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.player.PlaybackVideoController
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import xyz.doikki.videoplayer.player.VideoView

/** The recording of an ended live, played with its controller; back leaves it. */
class LivePlaybackFragment : Fragment() {

    private var videoView: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without that argument, the player gets a null url and the report a null live id.
        val liveInfo = arguments?.getSerializable("bundle_key_live_info") as LiveInfoBean?
        return VideoView(inflater.context).also { view ->
            videoView = view
            view.setVideoController(PlaybackVideoController(inflater.context))
            view.setUrl(liveInfo?.playback_url)
            view.start()
            LiveStaticUtil.reportLivePlayback("enter_page",
                LiveStaticUtil.LivePlaybackStaticBean(liveId = liveInfo?.liveId))
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.release()
        videoView = null
    }

    fun onBackPressed() {
        // The player gets back first. When it does not consume it, or there is no player, the
        // activity finishes.
        if (videoView?.onBackPressed() != true) activity?.finish()
    }
}
