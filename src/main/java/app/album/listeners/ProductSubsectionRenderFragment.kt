/*
 * Shows one video entry: the cover image and a formatted duration go on the prepare view, and a
 * looping, unmuted player view is inserted into the playerContainer frame. entryData,
 * videoController and exoVideoView are lateinit and set in initViews, so initViews must run before
 * initData or any bus event. With seamless play, initData reuses and re-attaches the player
 * already registered under the manager key. Otherwise an HLS URL arriving on ALBUM_START_PLAY
 * attaches a new player and registers it under that key. Pause state is tracked so that a URL
 * received while paused starts playing only on the next onResume.
 */
package app.album.listeners

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import app.draft.VideoViewPool
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.base.BaseFragment
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.lanvabex.album.R
import cn.garbevel.lanvabex.album.bean.SubsectionRenderFragEntryBean
import cn.garbevel.lanvabex.album.player.exo.XngExoVideoView
import cn.garbevel.lanvabex.album.widget.subsectionrender.PlayerSubsectionRenderControlView
import cn.garbevel.lanvabex.album.widget.subsectionrender.PlayerSubsectionRenderController
import cn.garbevel.lanvabex.album.widget.subsectionrender.PlayerSubsectionRenderPrepareView
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Locale
import xyz.doikki.videoplayer.player.VideoViewManager

class ProductSubsectionRenderFragment: BaseFragment() {

    /**
     * Filled from the key_data argument, which must be present; it drives the cover, the duration
     * text and the seamless choice.
     */
    private lateinit var entryData: SubsectionRenderFragEntryBean

    private lateinit var videoController: PlayerSubsectionRenderController

    private lateinit var exoVideoView: XngExoVideoView

    /**
     * Handed to the controller only when the player is attached, so setControlInterface must be
     * called before that to take effect; null is allowed.
     */
    private var controlInterface: PlayerSubsectionRenderControlView.ControlViewListener? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_subsection_render_player
    }

    override fun initData() {
        GlideUtils.loadImage((findCachedView(R.id.playerPprepareView) as PlayerSubsectionRenderPrepareView).getThumbView(), entryData.coverUrl)
        // A zero or negative videoTime leaves the bottom seek container as it is and shows no
        // total time.
        if (0 < entryData.videoTime){
            (findCachedView(R.id.playerPprepareView) as PlayerSubsectionRenderPrepareView).getBottomSeekContainer().visibility = View.VISIBLE
            // videoTime is treated as milliseconds: 3725000 gives 3725 s, so second 5, minute 2,
            // hour 1 and the text 1:02:05, while 125000 gives 02:05 with no hour part; hours are
            // not wrapped.
            val timeText = entryData.videoTime.div(1000)
            val second = timeText.rem(60)
            val minute = timeText.div(60).rem(60)
            val hour = timeText.div(60 * 60)
            var timeDisplay = ""
            if (hour > 0){
                timeDisplay = String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second)
            } else{
                timeDisplay = String.format(Locale.getDefault(), "%02d:%02d", minute, second)
            }
            (findCachedView(R.id.playerPprepareView) as PlayerSubsectionRenderPrepareView).getTotalTimeView().setText(timeDisplay)
        }
        // On the seamless path the reused player may still sit in another layout, and addView
        // throws if a child already has a parent, so it is detached first.
        if (isSeamlessPlay() && context != null){
            VideoViewPool.removeFromParent(exoVideoView)
            val view = findCachedView(R.id.playerContainer) as FrameLayout
            view.addView(exoVideoView)
            val controller = videoController
            controller.setActionListener(controlInterface)
            controller.addComponents()
            controller.addControlComponent(
                findCachedView(
                    R.id.playerPprepareView
                ) as PlayerSubsectionRenderPrepareView, true)
            exoVideoView.setVideoController(controller)
            exoVideoView.setMute(false)
            exoVideoView.setLooping(true)
            // Syncing the controller with the player's current states makes the controls match a
            // stream that was already running; start sets no new media source, so the player's
            // existing source is used.
            controller.setPlayState(exoVideoView.getCurrentPlayState())
            controller.setPlayerState(exoVideoView.getCurrentPlayerState())
            exoVideoView.start()
        }
    }

    override fun initViews() {
        SystemBarUtils.setStatusBarColor(activity, R.color.black, false)
        val bundle = arguments
        if (bundle != null) {
            entryData  = bundle.getSerializable("key_data") as SubsectionRenderFragEntryBean
        }
        videoController = PlayerSubsectionRenderController(requireContext(), null)
        // The same manager key is used by isSeamlessPlay and onVideoUrlReady; a new player is
        // built with the application context.
        exoVideoView = if(isSeamlessPlay()){
            val manager = VideoViewManager.instance()
            val view = manager.get("ProductSubsectionRenderPlayerFragemnt")
            view as XngExoVideoView
        } else{
            XngExoVideoView(BaseApplication.getInstance().applicationContext, null)
        }

        /* 播放 */
        LiveEventBus.get("ALBUM_START_PLAY", String::class.java).observe(this) { onVideoUrlReady(it) }
        // Both observers are bound to this fragment's lifecycle. The play-state event resumes on
        // true and pauses on false; the seekbar event inverts its flag, pausing and enabling
        // controls on true and resuming and disabling them on false.
        LiveEventBus.get("ALBUM_SWICH_PLAY_STATE", Boolean::class.java).observe(this) { onPlaybackToggled(it) }
        /* 进度条是否可用 */
        LiveEventBus.get("ALBUM_SWICH_PLAY_SEEKBAR_ENBLE", Boolean::class.java).observe(this) { onPlayStateChanged(it) }
    }

    private fun isSeamlessPlay(): Boolean{
        // Returns false on a first visit even when the bean asks for seamless play, because
        // nothing is registered yet; playback then goes through onVideoUrlReady, which registers
        // the player.
        return entryData.seamlessPlay && VideoViewManager.instance().get("ProductSubsectionRenderPlayerFragemnt") != null
    }

    /**
     * 视频资源就绪
    */
    private fun  onVideoUrlReady(mediaUrl:String){
        // In seamless mode initData already attached the running player, so the URL is ignored.
        if(isSeamlessPlay()) return
        context?.let { it ->
            val videoViewManager = VideoViewManager.instance()
            // Registering here is what lets a later fragment's isSeamlessPlay find this player.
            videoViewManager.add(exoVideoView,"ProductSubsectionRenderPlayerFragemnt")

            val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), ""))
            // The URL must point to an HLS playlist, since only an HLS media source is built.
            val videoSource = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(mediaUrl))
            VideoViewPool.removeFromParent(exoVideoView)
            val view = findCachedView(R.id.playerContainer) as FrameLayout
            view.addView(exoVideoView)
            val controller = videoController
            controller.setActionListener(controlInterface)
            controller.addComponents()
            controller.addControlComponent(
                findCachedView(
                    R.id.playerPprepareView
                ) as PlayerSubsectionRenderPrepareView, true)
            exoVideoView.setVideoController(controller)
            exoVideoView.setMute(false)
            exoVideoView.setLooping(true)
            exoVideoView.setMediaSource(videoSource)
            // While the fragment is paused, starting is deferred to onResume through
            // isPendingResume.
            if (isPaused) {
                isPendingResume = true
            } else {
                exoVideoView.start()
            }
        }
    }

    /**
     * 开始-暂停
    */
    fun onPlaybackToggled(shouldPlay:Boolean){
        if(shouldPlay){
            exoVideoView.resume()
        }else{
            exoVideoView.pause()
        }
    }

    /**
     * 进度条可用状态变化
    */
    fun onPlayStateChanged(isPlaying: Boolean){
        onPlaybackToggled(!isPlaying)
        videoController.getControlView()?.setControlsEnabled(isPlaying)
    }


    /**
     * Set by onPause and onResume; isPendingResume records a start that was skipped while paused.
     */
    private var isPaused = false
    private var isPendingResume = false

    fun setControlInterface(playerControlInterface: PlayerSubsectionRenderControlView.ControlViewListener){
        controlInterface = playerControlInterface
    }

    /**
     * View cache
     * 优化findViewById
     */
    val viewCache = mutableMapOf<Int, View>()

    //通过findViewById，并将其缓存下来
    fun findCachedView(id: Int): View? {
        // Only found views are cached, so a missing id is looked up again on every call; before
        // the view exists the result is null.
        var view: View? = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // be served stale instances.
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Pauses playback whenever the fragment leaves the foreground, including a player shared
        // through the manager.
        onPlaybackToggled(false)
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Only a start deferred while paused is replayed; a player paused by onPause is not
        // resumed here.
        if (isPendingResume) {
            exoVideoView.start()
            isPendingResume = false
        }
    }

    /**
     * Exposes the private URL handler so callers can deliver a stream URL directly instead of
     * through the bus.
     */
    companion object {
        /** The ALBUM_START_PLAY bus (album AlbumFragmentObserver 2). */
        @JvmStatic
        fun handleEvent(fragment: ProductSubsectionRenderFragment, mediaUrl: String) = fragment.onVideoUrlReady(mediaUrl)
    }
}
