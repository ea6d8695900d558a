/*
 * Runs a viewer's session in one live room: it plays the anchor's stream through the shared
 * LivePlayer, joins the room's IM chat, and can move video onto RTC surfaces when the viewer's own
 * join-mic request succeeds. Results come in by three routes: LiveRoomPresenter calls back through
 * the LiveRoomView methods (live info, room join, RTC token, send results), the IM dispatcher
 * built in onChatRoomJoined feeds chat events, and JoinMicViewModel LiveData drives the mic panel.
 * onLiveRoomReady requests live info, requestLiveInfoSuccess binds the UI, joinLiveRoomSuccess
 * starts playback and onRtcTokenResult joins the RTC channel. Actions blocked by login are
 * replayed later from loginActions or resumeActions. releaseRoom tears down player, IM and
 * presenter state, both on destroy and when a new room id arrives.
 */
package cn.lanvabex.lib.live

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.base.NetResultBase
import cn.garbevel.common.bean.TrackLoginInfo
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.ScreenUtils
import cn.garbevel.common.utils.StringUtil
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.live.R
import cn.lanvabex.lib.arch.ArchViewModels
import cn.lanvabex.lib.arch.ViewState
import cn.lanvabex.lib.collect.CollectHelper
import cn.lanvabex.lib.im.IMCallback
import cn.lanvabex.lib.im.IMCore
import cn.lanvabex.lib.live.adapter.BoardMsgChatHolder
import cn.lanvabex.lib.live.adapter.BulletChatHolder
import cn.lanvabex.lib.live.adapter.GiftMessageHolder
import cn.lanvabex.lib.live.adapter.LiveFollowHolder
import cn.lanvabex.lib.live.adapter.LiveRepeatHolder
import cn.lanvabex.lib.live.adapter.LiveShareHolder
import cn.lanvabex.lib.live.adapter.UserEnterHolder
import cn.lanvabex.lib.live.bean.AnchorInfo
import cn.lanvabex.lib.live.bean.CountBean
import cn.lanvabex.lib.live.bean.GiftBean
import cn.lanvabex.lib.live.bean.JoinMicListBean
import cn.lanvabex.lib.live.bean.LiveAvatar
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.bean.MsgBean
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.dialog.JoinMicApplyDialog
import cn.lanvabex.lib.live.dialog.ViewerGiftDialogFragment
import cn.lanvabex.lib.live.dialog.ViewerRechargeDialog
import cn.lanvabex.lib.live.im.LiveImClient
import cn.lanvabex.lib.live.im.LiveImDispatcher
import cn.lanvabex.lib.live.im.LiveMessageSender
import cn.lanvabex.lib.live.manage.JoinMicManager
import cn.lanvabex.lib.live.manage.LiveConfigManager
import cn.lanvabex.lib.live.manage.LiveFollowManager
import cn.lanvabex.lib.live.manage.LiveStateManager
import cn.lanvabex.lib.live.manage.SideSlideGiftViewManager
import cn.lanvabex.lib.live.player.LivePlayer
import cn.lanvabex.lib.live.LiveStateListener
import cn.lanvabex.lib.live.presenter.LiveRoomPresenter
import cn.lanvabex.lib.live.utils.BulletFadeMask
import cn.lanvabex.lib.live.utils.CountdownTimer
import cn.lanvabex.lib.live.utils.KeyboardUtils
import cn.lanvabex.lib.live.utils.ListScrollTracker
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.view.LiveRoomView
import cn.lanvabex.lib.live.viewmodel.JoinMicViewModel
import cn.lanvabex.lib.live.viewmodel.ViewerGiftDialogViewModel
import cn.lanvabex.lib.live.widget.AnchorHeadView
import cn.lanvabex.lib.live.widget.ClearScreenLayout
import cn.lanvabex.lib.live.widget.HeartDrawableProvider
import cn.lanvabex.lib.live.widget.SideSlideGiftView
import cn.lanvabex.lib.report.ReportManager
import cn.lanvabex.lib.widget.DivergeHeartView
import cn.lanvabex.lib.widget.InputliveMessageWidget
import cn.lanvabex.lib.widget.SDAvatarListLayout
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngineEventListener
import com.alivc.rtc.AliRtcEngineNotify
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Triple
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.annotations.NotNull
import org.webrtc.sdk.SophonSurfaceView

/**
 * Routed screen that also serves as the presenter's view, the play surface's holder callback, the
 * bullet loader's callback and the gift dialog's selection listener, so each of those reports back
 * into this one instance.
 */
@Route(path = "/live/viewer")
class ViewerLiveActivity : BaseActivity(), LiveRoomView, SurfaceHolder.Callback, BulletListLoader.BulletListCallback, ViewerGiftDialogFragment.OnGiftSelectedListener {
    @BindView(R.id.viewer_live_user_praise)
    lateinit var viewerLivePraise: ImageView

    @BindView(R.id.viewer_live_bullet_chat)
    lateinit var viewerLiveBulletChat: RecyclerView

    @BindView(R.id.viewer_live_gift_iv)
    lateinit var viewerLiveGift: ImageView

    @BindView(R.id.viewer_live_favor_num)
    lateinit var viewerLiveFavorNum: TextView

    @BindView(R.id.viewer_live_mic_num)
    lateinit var viewerLiveLiveMicNum: TextView

    @BindView(R.id.viewer_live_anchor_surfaceview)
    lateinit var viererLiveAnchorSurfaceview: SophonSurfaceView

    @BindView(R.id.viewer_live_anchor_head_view)
    lateinit var viewerLiveAnchorHeadView: AnchorHeadView

    @BindView(R.id.viewer_live_live_title)
    lateinit var viewerLiveLiveTitle: TextView

    @BindView(R.id.viewer_live_user_avatars)
    lateinit var viewerLiveUserAvatars: SDAvatarListLayout

    @BindView(R.id.viewer_live_user_number)
    lateinit var viewerLiveUserNumber: TextView

    @BindView(R.id.viewer_live_user_join_room_info)
    lateinit var viewerLiveUserJoinRoomInfo: TextView

    @BindView(R.id.join_mic_state_layout)
    lateinit var viewerJoinMicState: LinearLayout

    @BindView(R.id.viewer_live_divergeView)
    lateinit var viewerLiveDivergeView: DivergeHeartView

    @BindView(R.id.viewer_live_play_surfaceview)
    lateinit var viewerLivePlaySurfaceview: SurfaceView

    @BindView(R.id.viewer_live_join_mic_surfaceview)
    lateinit var viererLiveJoinMicSurfaceview: SophonSurfaceView

    @BindView(R.id.viewer_live_viewer_container)
    lateinit var viewerLiveViewerContainer: CardView

    @BindView(R.id.viewer_live_no_network_notice)
    lateinit var viewerLiveOfflineHint: TextView

    @BindView(R.id.viewer_live_user_mic)
    lateinit var joinMicButton: View

    @BindView(R.id.calling_time)
    lateinit var callingTime: TextView

    @BindView(R.id.viewer_live_sides_slide_gift_view)
    lateinit var sideSlideGiftView: SideSlideGiftView

    @BindView(R.id.viewer_live_sides_slide_gift_view_sub)
    lateinit var sideSlideGiftViewSub: SideSlideGiftView

    @BindView(R.id.viewer_live_clear_root)
    lateinit var clearRoot: View

    @BindView(R.id.viewer_root_container)
    lateinit var clearScreenLayout: ClearScreenLayout

    /**
     * Latest room data; stays null until requestLiveInfoSuccess or onNetReconnected stores it, and
     * many handlers below dereference it with !!, so they assume it is already loaded.
     */
    var liveInfo: LiveInfoBean? = null
    private var anchorInfo: AnchorInfo? = null
    /**
     * Room id from the "liveid_key" extra; replaced in onNewIntent when another room is opened,
     * and passed to nearly every presenter and IM call.
     */
    var liveId: String? = null
    /**
     * Backing list of chatAdapter; every add or clear here is followed by a notify call on the
     * adapter so the RecyclerView stays in step.
     */
    lateinit var messageItems: Items
    var liveRoomPresenter: LiveRoomPresenter? = null
    /**
     * Start of the current visible period, reset in onStart and used by onStop to report watch
     * time.
     */
    private var enterTime: Long = 0
    var chatAdapter: MultiTypeAdapter? = null
    private var inputMessageWidget: InputliveMessageWidget? = null
    private var joinMicDialog: JoinMicApplyDialog? = null
    private var rechargeDialog: ViewerRechargeDialog? = null
    private var callingTimer: CountdownTimer? = null
    var messageSender: LiveMessageSender? = null
    private var imDispatcher: LiveImDispatcher? = null
    var sideGiftManager: SideSlideGiftViewManager? = null
    private var giftDialog: ViewerGiftDialogFragment? = null
    /**
     * Message text held while the user leaves to bind a phone; it is sent when the bind request
     * returns, whatever the result.
     */
    private var pendingMessage = ""
    /**
     * Set when login was started from the follow button (operation type 1); onLiveInfoRefreshed
     * turns it into a queued follow action.
     */
    private var followAfterLogin = false
    /**
     * Whether this viewer has already liked the room; loaded from the room's favor status and set
     * by the first tap in onPraiseClick, so only that tap reaches the server.
     */
    private var hasPraised = false
    /**
     * Like count shown beside the praise button; only moves upward in onLikeCountChanged.
     */
    private var favorCount: Long = 0
    /**
     * Both flags are recomputed from each join-mic list; isOnMicSelf means the current successful
     * mic holder is this user.
     */
    var isAnyoneOnMic = false
    var isOnMicSelf = false
    /**
     * True between onPause and the end of onResume, so onResume can tell a real return from the
     * first start; onRtcTokenResult also reads it to decide whether to publish.
     */
    private var isPaused = false
    var joinMicWaitCount = 0
    /**
     * LivePlayer comes from getInstance, so this field shares one player object rather than owning
     * a fresh one; releaseRoom stops and releases it.
     */
    val player = LivePlayer.getInstance()
    /**
     * Last surface holder reported by the SurfaceView callbacks; null while no surface exists.
     */
    private var surfaceHolder: SurfaceHolder? = null
    var bulletListLoader = BulletListLoader(this)
    var listScrollTracker = ListScrollTracker()
    var autoFollowPending = false
    /**
     * Work queued by shouldObserveLogin for login types 4 and 5; onResume runs and removes each
     * entry, so every queued action runs once.
     */
    private val loginActions = mutableListOf<Runnable>()
    private var anchorFollowSheet: BottomSheetDialog? = null
    private var guideFollowSheet: BottomSheetDialog? = null
    private var followButtonText: TextView? = null
    private var followAddHint: TextView? = null
    private var fansCountText: TextView? = null
    /**
     * Player state listener attached in startPlayStream; its callbacks only log on the UI thread.
     */
    private val anchorStateListener = object : LiveStateListener {
        override fun onAnchorLeave() {
            runOnUiThread {
                Log.i("ViewerLiveActivity", "主播已经退出房间")
            }
        }

        override fun onAnchorStartPlay() {
            runOnUiThread {
                Log.i("ViewerLiveActivity", "主播开始播放")
            }
        }
    }
    lateinit var joinMicViewModel: JoinMicViewModel
    internal lateinit var giftViewModel: ViewerGiftDialogViewModel
    /**
     * Set in onShareClick and cleared at the end of onResume, so only the first resume after
     * sharing sends a share message.
     */
    private var returnFromShare = false
    /**
     * Set by onOccurError for certain RTC error codes; the next onRtcTokenResult then leaves the
     * channel and resets the engine before joining again.
     */
    private var needRtcReconnect = false
    /**
     * RTC engine callbacks, registered in onRtcTokenResult before joinChannel so the join result
     * is not missed.
     */
    private val rtcEventListener = object : AliRtcEngineEventListener() {
        override fun onJoinChannelResult(i: Int) {
            super.onJoinChannelResult(i)
            // Zero means the channel join worked and the presenter is told; any other value
            // dismisses the loading toast and drops back to the player stream on the UI thread.
            if (i == 0) {
                liveRoomPresenter!!.onRtcChannelJoined(liveId)
            } else {
                runOnUiThread {
                    ToastProgressDialog.dismissInstance()
                    ToastUtil.showShort("加入频道失败，请稍后再试")
                    resetToPlayback()
                }
            }
        }

        override fun onNetworkQualityChanged(s: String?, aliRtcNetworkQuality: AliRtcEngine.AliRtcNetworkQuality, aliRtcNetworkQuality1: AliRtcEngine.AliRtcNetworkQuality) {
            super.onNetworkQualityChanged(s, aliRtcNetworkQuality, aliRtcNetworkQuality1)
            // By Kotlin precedence, && binds tighter than ||: the toast shows when s is empty and
            // the first quality is at or below Network_Bad, or when the second quality is at or
            // below Network_Bad whatever s holds.
            if (TextUtils.isEmpty(s) && aliRtcNetworkQuality.value >= AliRtcEngine.AliRtcNetworkQuality.Network_Bad.value
                || aliRtcNetworkQuality1.value >= AliRtcEngine.AliRtcNetworkQuality.Network_Bad.value
            ) {
                ToastUtil.showShort("您当前的网络不稳定")
            }
        }

        override fun onOccurError(i: Int) {
            super.onOccurError(i)
            // These five codes only set needRtcReconnect; no reconnect happens here, it waits for
            // the next token result.
            if (i == 16908812 || i == 33620229 || i == 16908817 || i == 17105410 || i == 17105409) {
                needRtcReconnect = true
            }
        }

        override fun onPublishChangedNotify(i: Int, b: Boolean) {
            super.onPublishChangedNotify(i, b)
            runOnUiThread {
                if (i == 0) {
                    xLog.v(TAG, "推流成功")
                }
            }
        }
    }
    /**
     * Notify callbacks arrive off the UI thread, so remote-track handling is posted with
     * runOnUiThread before touching views.
     */
    private val rtcNotify = object : AliRtcEngineNotify() {
        override fun onRemoteTrackAvailableNotify(s: String?, aliRtcAudioTrack: AliRtcEngine.AliRtcAudioTrack?, aliRtcVideoTrack: AliRtcEngine.AliRtcVideoTrack?) {
            super.onRemoteTrackAvailableNotify(s, aliRtcAudioTrack, aliRtcVideoTrack)
            runOnUiThread { showRemoteTrack(s, aliRtcVideoTrack) }
        }

        private fun showRemoteTrack(s: String?, aliRtcVideoTrack: AliRtcEngine.AliRtcVideoTrack?) {
            Log.e("tag1", "onRemoteTrackAvailableNotify")
            // The CDN play surface is hidden and the player paused because the anchor's video now
            // comes through the RTC remote view instead; resetToPlayback reverses these steps.
            viewerLivePlaySurfaceview.visibility = View.GONE
            player.pause()
            viererLiveAnchorSurfaceview.visibility = View.VISIBLE
            LiveConfigManager.getInstance().setRemoteView(s, viererLiveAnchorSurfaceview)
        }
    }

    /**
     * Called when a mic request fails; it clears the loading toast shown by the mic observers or
     * token request.
     */
    override fun onJoinMicFailed() {
        ToastUtil.showShort("连麦失败，请稍后再试！")
        ToastProgressDialog.dismissInstance()
    }

    /**
     * The user accepted mobile data, so playback resumes unless the viewer is on mic; declining or
     * cancelling the dialog closes the screen.
     */
    override fun onMobileDataContinue() {
        resumePlayback()
    }

    override fun onMobileDataClose() {
        finish()
    }

    /**
     * Title, close label and continue label for the mobile-data dialog, in that order.
     */
    @NotNull
    override fun getMobileDataDialogText(): Triple<String, String, String> {
        return Triple("即将使用流量观看", "关闭直播", "流量观看")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_viewer_live_layout
    }

    /**
     * Creates the presenter and both view models before initView, since later callbacks and
     * observers assume they exist; the LiveStateCallback handles room state changes for this
     * activity.
     */
    override fun initData(bundle: Bundle?) {
        enterTime = Util.getCurrentTimeStamp()
        liveRoomPresenter = LiveRoomPresenter(this)
        joinMicViewModel = ArchViewModels.get(this, JoinMicViewModel::class.java)
        giftViewModel = ArchViewModels.get(this, ViewerGiftDialogViewModel::class.java)
        LiveStateManager.setCallback(LiveStateCallback(this))
    }

    override fun initView(bundle: Bundle?) {
        // The room id must be read here, before any presenter or report call that uses it.
        liveId = intent.getStringExtra("liveid_key")
        val fromPage = intent.getStringExtra("from_page_key")
        window.addFlags(128)
        messageItems = Items()
        // Each NotifyWrapBean subtype is bound to one holder, so every object placed in
        // messageItems must be one of these seven types.
        chatAdapter = MultiTypeAdapter(messageItems)
        chatAdapter!!.register(NotifyWrapBean.NewBulletCommentBean::class.java, BulletChatHolder())
        chatAdapter!!.register(NotifyWrapBean.BoardMessageBean::class.java, BoardMsgChatHolder())
        chatAdapter!!.register(NotifyWrapBean.UserChangeBean::class.java, UserEnterHolder())
        chatAdapter!!.register(NotifyWrapBean.AnchorFollowBean::class.java, LiveFollowHolder())
        chatAdapter!!.register(NotifyWrapBean.LiveShareBean::class.java, LiveShareHolder())
        chatAdapter!!.register(NotifyWrapBean.LiveRepeatBean::class.java, LiveRepeatHolder())
        chatAdapter!!.register(NotifyWrapBean.LiveGiftSendBean::class.java, GiftMessageHolder())
        val lm = LinearLayoutManager(this)
        lm.orientation = RecyclerView.VERTICAL
        lm.reverseLayout = false
        // stackFromEnd keeps a short chat list pinned to the bottom, next to the input controls,
        // as in a chat view.
        lm.stackFromEnd = true
        viewerLiveBulletChat.layoutManager = lm
        viewerLiveBulletChat.adapter = chatAdapter
        listScrollTracker.attach(viewerLiveBulletChat)
        // Bullet chat fade-out effect
        val fadePaint = Paint()
        // The decoration paints the top 80dp of the chat list through a DST_IN mask so older
        // messages fade out as they scroll up.
        val fadeAreaHeight = Util.dpToPx(this, 80f)
        val fadeLp = BulletFadeMask(fadeAreaHeight, fadePaint)
        val dstInMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        viewerLiveBulletChat.addItemDecoration(BulletItemDecoration(this, fadePaint, dstInMode, fadeLp))
        (viewerLiveBulletChat.layoutParams as ConstraintLayout.LayoutParams).width = (ScreenUtils.getScreenWidth(this) * 0.768f).toInt()
        // The chat list is limited to 76.8% of screen width, e.g. 829 px on a 1080 px screen; the
        // head view's avatar and follow taps go to onHeadClick and onFollowClick.
        viewerLiveAnchorHeadView.setAvatarClickListener(this::onHeadClick)
        viewerLiveAnchorHeadView.setFollowClickListener(this::onFollowClick)
        // Registering for surface callbacks lets the player get or lose its surface whenever the
        // SurfaceView is created or destroyed.
        viewerLivePlaySurfaceview.holder.addCallback(this)
        LiveStaticUtil.reportEnterLivePage(liveId, fromPage)
        SystemBarUtils.setStatusBarTransparent(this, false)

        // 清屏功能
        clearScreenLayout.trackViews(clearRoot)
        // clearRoot is the view the clear-screen gesture hides and shows; popups are added later
        // through trackPopups.
        clearScreenLayout.setListener(ClearScreenListener(this))

        // Two side views let two gift banners be shown at once.
        sideGiftManager = SideSlideGiftViewManager(sideSlideGiftView, sideSlideGiftViewSub)
    }

    override fun onMobileDataDialogCancel() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, @Nullable data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful login is handled; cancelling leaves the room state as it was.
            REQUEST_CODE_FOR_LOGIN -> if (resultCode == RESULT_OK) {
                ToastProgressDialog.showLoading(this)
                // If the user just logged in as this room's anchor, the viewer session is left and
                // IM is logged out before AnchorLoginCallback runs; a normal viewer leaves and
                // re-enters IM through ViewerLoginCallback and refreshes live info, which also
                // lets onLiveInfoRefreshed run a pending follow.
                if (liveInfo!!.anchor.mid.toLong() == UserManager.getMid()) {
                    LiveImClient.leaveRoom(liveId, null)
                    IMCore.logout(AnchorLoginCallback(this))
                } else {
                    ToastProgressDialog.showLoading(this)
                    LiveImClient.leaveRoom(liveId, ViewerLoginCallback(this))
                    liveRoomPresenter!!.refreshLiveInfo(liveId)
                }
            }
            REQUEST_CODE_FOR_BIND -> {
                // The held message goes out whether binding worked or not; only the toast differs.
                if (!TextUtils.isEmpty(pendingMessage)) {
                    sendBulletMessage(pendingMessage)
                }
                if (resultCode == RESULT_OK) {
                    // 绑定成功
                    ToastUtil.show(getString(R.string.live_bind_success))
                } else {
                    ToastUtil.show(getString(R.string.live_bind_failed))
                }
            }
            else -> giftDialog?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back goes through the same confirm dialog as the close button instead of finishing
        // directly.
        onCloseClick()
    }

    @OnClick(R.id.viewer_live_close)
    fun onCloseClick() {
        // The negative button confirms leaving and the positive one stays; the follow guide is
        // paused while the dialog is up and resumes on staying only if the anchor is not followed.
        val alertExitRoomDialog = ConfirmDialog(this, "退出直播间", "是否确定退出直播间？", false)
        alertExitRoomDialog.setNegativeButton("确认") {
            alertExitRoomDialog.dismissDialog()
            finish()
        }
        alertExitRoomDialog.setPositiveButton("再看看") {
            alertExitRoomDialog.dismissDialog()
            if (liveInfo != null && !liveInfo!!.isFollow) {
                LiveFollowManager.instance.resume()
            }
        }
        LiveFollowManager.instance.pause()
        alertExitRoomDialog.showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending countdown ticks are dropped first so they cannot touch views after destroy.
        callingTimer?.removeCallbacksAndMessages(null)
        releaseRoom()
        JoinMicManager.release()
        LiveFollowManager.instance.stop()
    }

    fun onFollowClick(view: View?) {
        // When not logged in, this redirects to login and stops; type 1 is later matched in
        // shouldObserveLogin to remember the follow.
        if (checkLoginOrRedirect("follow", getLoginTrackInfo(1))) return
        if (liveInfo == null || liveInfo!!.anchor == null) return
        // Unfollowing goes through the presenter with the room id as a number (an empty id becomes
        // 0); following goes through an IM follow message.
        if (viewerLiveAnchorHeadView.isFollowed()) {
            // 取消关注
            liveRoomPresenter!!.follow(liveInfo!!.anchor.mid, false, java.lang.Long.parseLong(if (TextUtils.isEmpty(liveInfo!!.liveId)) "0" else liveInfo!!.liveId), false)
            LiveStaticUtil.reportClickUnfollowUser(liveId, "" + liveInfo!!.anchor.mid)
        } else {
            // 关注
            var followGuide = true
            // The followed-room record is a '#'-joined list written by onFollowResult; if this
            // room is already in it, followGuide is false. For example "#12#34" split gives "",
            // "12", "34", so room 34 sends false.
            val followLives = UserManager.getFollowedLiveIds()
            if (!TextUtils.isEmpty(followLives)) {
                val liveIds = followLives.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (id in liveIds) {
                    if (id == liveInfo!!.liveId) {
                        followGuide = false
                        break
                    }
                }
            }
            viewerLiveAnchorHeadView.dismissAttentionHintDelayed(0)
            LiveImClient.sendFollowMessage(liveId, followGuide, FollowMessageCallback(this, followGuide))

            LiveStaticUtil.reportClickFollowUser(liveId, "" + liveInfo!!.anchor.mid)
        }
        // The loading toast is shown after both branches and is cleared in onFollowResult or
        // onRequestError.
        ToastProgressDialog.showLoading(this)
    }

    @OnClick(R.id.viewer_live_gift_iv)
    fun onGiftClick() {
        // Fast double taps are ignored; a missing room or a login redirect also stops here, and
        // type 5 queues the gift tap to run again on resume.
        if (Util.isFastDoubleClick())
            return
        if (liveInfo == null) return
        LiveStaticUtil.reportGiftClick()
        if (checkLoginOrRedirect("giftButton", getLoginTrackInfo(5))) {
            return
        }

        // The dialog is built once per activity with the room data at that time and reused on
        // later taps.
        if (giftDialog == null) {
            giftDialog = ViewerGiftDialogFragment.newInstance(liveInfo!!)
        }
        giftDialog!!.show(supportFragmentManager, "ViewerLiveActivity")
        // Analytics failures are caught and logged so they never block showing the dialog.
        try {
            val map = HashMap<String, String>()
            map["page"] = "liveBroadcastPage"
            map["type"] = "button"
            map["name"] = "sendOut"
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            Log.e("LiveStaticUtil", "reportGiftDialogShow: " + e.toString())
        }
    }

    fun onHeadClick(view: View?) {
        // The anchor profile arrives later in onAnchorInfoLoaded, which builds the follow sheet.
        liveRoomPresenter!!.requestAnchorInfo(liveInfo!!.anchor.mid)
        LiveStaticUtil.reportReservationHeadArea()
    }

    @OnClick(R.id.viewer_live_user_mic)
    fun onJoinMicClick() {
        if (Util.isFastDoubleClick()) {
            return
        }
        // The follow guide is paused and the connect click reported before the liveInfo check, so
        // a tap before room data loads still pauses the guide.
        if (checkLoginOrRedirect("voiceConnect", getLoginTrackInfo(4))) return
        LiveFollowManager.instance.pause()
        LiveStaticUtil.reportStartConnect(liveId)
        if (liveInfo == null) {
            return
        }
        // The anchor's follow state is passed only when the dialog is first created; later taps
        // reuse the same dialog.
        if (joinMicDialog == null) {
            JoinMicApplyDialog.setAnchorFollowed(liveInfo!!.isFollow)
            joinMicDialog = JoinMicApplyDialog()
        }
        joinMicDialog!!.show(supportFragmentManager, "ViewerLiveActivity")
    }

    override fun onNetDisconnected() {
        ToastUtil.showShort(getString(R.string.live_no_network_notice))
        // Playback is paused and the play surface hidden until onNetReconnected reloads the room
        // state.
        player.pause()
        setPlayViewVisibility(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val id = intent!!.getStringExtra("liveid_key")
        xLog.d(TAG, ("onNewIntent,  obj:" + this + "  equal:" + (liveId != id)))
        // Only a different room id resets the screen: the old room is released, chat cleared and
        // new room info requested; the same id keeps the current session.
        if (liveId != id) {
            releaseRoom()
            liveId = id
            messageItems.clear()
            chatAdapter!!.notifyDataSetChanged()
            liveRoomPresenter!!.requestLiveInfo(liveId)
        }
    }

    override fun onPause() {
        super.onPause()
        xLog.d(TAG, "onPause, obj:$this")
        isPaused = true
        // While on mic, the join is paused on the server and local preview and stream are stopped;
        // onResume turns preview and stream back on.
        if (isOnMicSelf) {
            liveRoomPresenter!!.pauseJoinMic(liveId)
            LiveConfigManager.getInstance().stopPreview()
            LiveConfigManager.getInstance().setLocalStreamEnabled(false)
        }
        // The follow guide stops fully on pause; onResume restarts it when needed.
        LiveFollowManager.instance.stop()
    }

    @OnClick(R.id.viewer_live_user_praise)
    fun onPraiseClick() {
        LiveFollowManager.instance.pause()
        if (checkLoginOrRedirect("favor", getLoginTrackInfo(2))) {
            return
        }
        // Every tap animates a heart, but only the first tap for this room sends the like, reports
        // it and raises the count.
        viewerLiveDivergeView.addHeart()
        if (!hasPraised) {
            LiveImClient.sendPraise(liveId, null)
            LiveStaticUtil.reportClickLike(liveId)
            hasPraised = true
            favorCount += 1
            viewerLiveFavorNum.visibility = View.VISIBLE
            // Counts over 99999 show "10w+", over 9999 show tenths of ten thousand rounded down,
            // e.g. 12345 gives "1.2w", otherwise the plain number.
            viewerLiveFavorNum.text = if (favorCount > 99999) "10w+" else if (favorCount > 9999) "${BigDecimal(favorCount).divide(BigDecimal(10000), 1, RoundingMode.FLOOR)}w" else favorCount.toString()
            viewerLivePraise.setImageResource(R.drawable.user_praise)
            liveInfo!!.setFavor_status(true)
            liveInfo!!.setLike_count(favorCount)
        }
        // The guide resumes only when the anchor is not followed, since following ends the need
        // for it.
        if (!liveInfo!!.isFollow)
            LiveFollowManager.instance.resume()
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen means any phone-binding flow has ended.
        bindPhoneInProgress = false
        xLog.d(TAG, "onResume, obj:$this")
        // Each resume re-enters the room on the server with the user's mid; a reply code of 1026
        // closes the screen, first opening the finished page when room data is known.
        liveRoomPresenter!!.gotoLiveRoom(UserManager.getMid(), liveId, "11", object : NetCallback<Any?> {
            override fun onSuccess(obj: Any?) {
                val resultBase = obj as NetResultBase
                if (resultBase.ret == 1026) {
                    if (liveInfo != null) {
                        LiveFinishActivity.start(this@ViewerLiveActivity, liveInfo)
                        finish()
                    } else {
                        finish()
                    }
                }
            }

            override fun onFailure(task: HttpTask, result: ErrorMessage) {
                xLog.v(TAG, "观众进入直播间失败:$result")
            }
        })
        // Runs and removes actions queued by shouldObserveLogin, so a mic or gift tap blocked by
        // login repeats once after the user returns.
        var action = loginActions.iterator()
        while (action.hasNext()) {
            action.next().run()
            action.remove()
        }
        // Undoes the preview and local stream stop done in onPause while on mic.
        if (isOnMicSelf) {
            LiveConfigManager.getInstance().startPreview()
            LiveConfigManager.getInstance().setLocalStreamEnabled(true)
        }
        // The heartbeat is only restarted once room data exists; the first one starts in
        // joinLiveRoomSuccess.
        if (liveInfo != null) {
            startHeartbeat()
        }
        // 分享返回后发送分享消息
        if (returnFromShare && isPaused && liveInfo != null) {
            // A logged-out viewer is named by the visitor nickname from room data; the share
            // notice is added to chat only after the IM send succeeds.
            val shareName = if (UserManager.isLogin()) UserManager.getNickName() else liveInfo!!.visitor_nickname
            LiveImClient.sendShareMessage(liveId, object : IMCallback {
                override fun onSuccess(obj: Any?) {
                    messageSender?.let { sender ->
                        val shareBean = NotifyWrapBean.LiveShareBean()
                        shareBean.setMid(UserManager.getMid())
                        shareBean.setName(shareName)
                        shareBean.setAvatar(UserManager.getAvatar())
                        sender.onLiveShare(shareBean)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    xLog.d(TAG, "sendShareLiveMessage error: $code")
                }
            })
        }
        // After a share the follow guide restarts at once if the anchor is not followed; otherwise
        // it restarts only after a real pause and only when it is not already running.
        if (returnFromShare && !liveInfo!!.isFollow) {
            LiveFollowManager.instance.setListener(followListener)
            LiveFollowManager.instance.start(liveInfo!!.liveId)
        } else if (isPaused && !LiveFollowManager.instance.isRunning()) {
            if (liveInfo != null && !liveInfo!!.isFollow) {
                LiveFollowManager.instance.setListener(followListener)
                LiveFollowManager.instance.start(liveInfo!!.liveId)
            }
        }
        // Both flags are cleared last so every check above still sees the state from before this
        // resume.
        returnFromShare = false
        isPaused = false
    }

    @OnClick(R.id.viewer_live_send_message)
    fun onSendMessageClick() {
        // Double taps are ignored and logged-out users go to login; type 3 in shouldObserveLogin
        // calls this again after login.
        if (Util.isFastDoubleClick())
            return
        if (checkLoginOrRedirect("speak", getLoginTrackInfo(3))) {
            return
        }
        LiveFollowManager.instance.pause()
        // An existing input widget is reused; it is dropped after a send result or a bind prompt,
        // so the next tap builds a new one.
        if (inputMessageWidget != null) {
            inputMessageWidget!!.show()
            return
        }
        inputMessageWidget = InputliveMessageWidget.create(this, "")
        // Closing the input resumes the follow guide unless the anchor is followed.
        inputMessageWidget!!.setOnDismissListener {
            if (!liveInfo!!.isFollow)
                LiveFollowManager.instance.resume()
        }
        inputMessageWidget!!.setOnSendListener { view ->
            val content = StringUtil.getNoEmptyLineStr(inputMessageWidget!!.getInputText().trim { it <= ' ' })
            // Content is trimmed and blank lines removed first, so input of only spaces or empty
            // lines is rejected.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort("发送消息不能为空！")
                return@setOnSendListener
            }
            // 检查是否需要绑定手机号
            if (!UserManager.isPhoneBound()) {
                // The phone-bind guide record is kept per user mid, so each account has its own
                // history.
                val key = "LIVE_BIND_PHONE_GUIDE_" + UserManager.getMid()
                val savedData = CacheManager.getString(key)
                var needGuide = false

                // The guide is skipped when a stored entry already has this liveId.
                // Entries are "liveId-timestamp" joined by ';'.
                if (savedData.split(";").none { it.substringBefore("-") == liveId!! }) {
                    // A room not in the record needs a guide, but if there are three or more
                    // entries the third-last one's timestamp limits it: the guide shows only if
                    // that entry is over a day old, which allows three guides per day. For
                    // example, entries at 20h, 10h and 1h ago block it; with the oldest at 25h ago
                    // it shows.
                    needGuide = true
                    // 检查24小时内的引导记录
                    val dataArray = savedData.split(";").dropLastWhile { it.isEmpty() }
                    if (dataArray.size >= 3) {
                        val lastItem = dataArray[dataArray.size - 3]
                        val lastItemParts = lastItem.split("-").dropLastWhile { it.isEmpty() }
                        if (lastItemParts.size > 1) {
                            val timeStr = lastItemParts[1]
                            // An unparsable timestamp becomes 0, which is always more than a day
                            // ago, so the guide is shown.
                            val lastTime = try {
                                timeStr.toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0L
                            }
                            val currentTime = System.currentTimeMillis()
                            val oneDayMs = 24 * 60 * 60 * 1000L
                            if (currentTime - oneDayMs > lastTime) {
                                needGuide = true
                            } else {
                                needGuide = false
                            }
                        } else {
                            // An entry without a "-" part has no time to check, so the guide is
                            // skipped.
                            needGuide = false
                        }
                    }
                }

                if (needGuide) {
                    LiveStaticUtil.reportSendBulletBindPhoneDialogShow()

                    val bindPhoneDialog = ConfirmDialog(
                        this,
                        getString(R.string.live_bind_phone_title),
                        getString(R.string.live_bind_phone_content_bullet),
                    )
                    // "Later" still sends the message at once; "confirm" holds it in
                    // pendingMessage and starts phone binding, and onActivityResult sends it on
                    // return.
                    bindPhoneDialog.setNegativeButton(getString(R.string.live_bind_phone_later)) {
                        LiveStaticUtil.reportBindNotifyDialogLaterBtnClick()
                        bindPhoneDialog.dismissDialog()
                        sendBulletMessage(content)
                    }
                    bindPhoneDialog.setPositiveButton(getString(R.string.live_bind_phone_confirm)) {
                        LiveStaticUtil.reportBindNotifyDialogGoBindBtnClick()
                        bindPhoneDialog.dismissDialog()
                        pendingMessage = content
                        UserManager.bindPhone(this, REQUEST_CODE_FOR_BIND, getPageName())
                        bindPhoneInProgress = true
                    }
                    bindPhoneDialog.showDialog()

                    // 更新缓存，记录这条消息
                    val data = CacheManager.getString(key)
                    val dataParts = data.split(";").dropLastWhile { it.isEmpty() }
                    val newData = if (data.isNotEmpty() && dataParts.size >= 3) {
                        "$data;$liveId-${System.currentTimeMillis()}"
                    } else if (data.isNotEmpty() && dataParts.isNotEmpty()) {
                        "$data;$liveId-${System.currentTimeMillis()}"
                    } else {
                        // 第一次创建
                        "$liveId-${System.currentTimeMillis()}"
                    }
                    CacheManager.put(key, newData)
                    // The widget is dismissed and dropped because the message either went out or
                    // is held for after binding.
                    inputMessageWidget!!.dismiss()
                    inputMessageWidget = null
                    return@setOnSendListener
                }
            }
            // Bound users and users not due for the guide send straight away.
            sendBulletMessage(content)
        }
    }

    @OnClick(R.id.viewer_live_user_share)
    fun onShareClick() {
        // Flag read by the next onResume to send a share message and restart the follow guide.
        returnFromShare = true
        LiveFollowManager.instance.pause()
        LiveStaticUtil.reportClickShare(liveId)
        // The share flow runs against the activity lifecycle.
        KeyboardUtils.share(this, lifecycle, liveId, null)
    }

    override fun onStart() {
        super.onStart()
        // The watch timer restarts each time the screen becomes visible.
        enterTime = Util.getCurrentTimeStamp()
    }

    override fun onStop() {
        super.onStop()
        // Reports seconds watched in this visible period, e.g. 125400 ms becomes "125".
        val leaveTime = Util.getCurrentTimeStamp() - enterTime
        LiveStaticUtil.reportLeaveLiveRoom(liveId, "" + leaveTime / 1000)

        // Buffered reports are flushed whenever the screen stops showing.
        ReportManager.instance.flush()
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder?, i: Int, i1: Int, i2: Int) {
        xLog.d(TAG, "surfaceChanged, holder:$surfaceHolder")
        // Size or format changes make the player redraw onto the same surface.
        player.refreshSurface()
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder?) {
        xLog.d(TAG, "surfaceCreated, holder:$surfaceHolder")
        // The holder is kept so startPlayStream can attach it if the stream starts after the
        // surface exists.
        this.surfaceHolder = surfaceHolder
        player.setSurfaceHolder(surfaceHolder)
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder?) {
        xLog.d(TAG, "surfaceDestroyed, holder:$surfaceHolder")
        // Clearing the holder in both places stops the player drawing to a surface that no longer
        // exists.
        this.surfaceHolder = null
        player.setSurfaceHolder(null)
    }

    /**
     * Operation types match the values passed to getLoginTrackInfo: 1 follow, 2 praise, 3 speak, 4
     * mic, 5 gift. Follow waits for refreshed room data, praise and speak run at once, and mic and
     * gift are queued for onResume; a null info and every case return true.
     */
    override fun shouldObserveLogin(info: TrackLoginInfo?): Boolean {
        if (info == null) {
            return true
        }
        when (info.operation_type) {
            1 -> {
                followAfterLogin = true
            }
            2 -> {
                onPraiseClick()
            }
            3 -> {
                onSendMessageClick()
            }
            4 -> {
                loginActions.add(Runnable { onJoinMicClick() })
            }
            5 -> {
                loginActions.add(Runnable { onGiftClick() })
            }
        }
        return true
    }

    private fun releaseRoom() {
        // Teardown order: player first, then IM room, login and dispatcher, then presenter, then
        // mic state.
        player.stop()
        player.setStateListener(null)
        player.release()

        LiveImClient.leaveRoom(liveId, null)
        IMCore.logout(null)
        imDispatcher?.let { IMCore.removeDispatcher(it) }
        liveRoomPresenter?.release(liveId)
        // The lateinit view model is touched only if initData has set it, so teardown cannot fail
        // on an unset property.
        if (::joinMicViewModel.isInitialized) {
            joinMicViewModel.leaveMic()
            joinMicViewModel.triggerRefresh()
        }
    }

    private fun resumePlayback() {
        // On mic the video comes from RTC, so the player stays paused.
        if (!isOnMicSelf) {
            player.resume()
        }
    }

    internal fun hideAnchorLeave() {
        // The call stack is logged so the caller that changed the anchor state can be traced.
        xLog.d(TAG, "hideAnchorLeave, stack:${Log.getStackTraceString(Throwable())}")
        // Marks the room with status 2 and shows whichever video view fits: the RTC anchor view
        // while on mic, the player surface otherwise.
        liveInfo?.setStatus(2)
        viewerLiveOfflineHint.visibility = View.GONE
        if (isOnMicSelf) {
            viererLiveAnchorSurfaceview.visibility = View.VISIBLE
        } else {
            setPlayViewVisibility(true)
        }
    }

    internal fun showAnchorLeave() {
        xLog.d(TAG, "showAnchorLeave, stack:${Log.getStackTraceString(Throwable())}")
        // Marks the room with status 1, shows the offline hint and hides both video views.
        liveInfo?.setStatus(1)
        viewerLiveOfflineHint.visibility = View.VISIBLE
        viererLiveAnchorSurfaceview.visibility = View.GONE
        setPlayViewVisibility(false)
    }

    private fun refreshPraiseState() {
        viewerLivePraise.visibility = View.VISIBLE
        if (hasPraised) {
            viewerLivePraise.setImageResource(R.drawable.user_praise)
        } else {
            viewerLivePraise.setImageResource(R.drawable.user_unpraise)
        }
        // The gift button is only ever shown here, never hidden.
        if (liveInfo!!.isOpenGift) {
            // 显示礼物
            viewerLiveGift.visibility = View.VISIBLE
        }
    }

    fun startHeartbeat() {
        // Emits once after HEART_BEAT_TASK_DURATION seconds (10) on the main thread and sends one
        // heartbeat; AutoDispose cancels it with the lifecycle, so a closed screen sends none.
        Observable.timer(HEART_BEAT_TASK_DURATION, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe({
                    liveRoomPresenter!!.heartbeat(liveId)
                }, { throwable -> throwable?.printStackTrace() })
    }

    fun resetToPlayback() {
        // Leaves mic and the RTC channel, empties the small video container and returns to the
        // player stream, reversing showRemoteTrack and onRtcTokenResult.
        liveRoomPresenter!!.stopJoinMic(liveId)
        viewerLiveViewerContainer.visibility = View.GONE
        viewerLiveViewerContainer.removeAllViews()
        LiveConfigManager.getInstance().leaveChannel()
        player.refresh()
        viererLiveAnchorSurfaceview.visibility = View.GONE
        viewerLivePlaySurfaceview.visibility = View.VISIBLE
    }

    override fun onChatRoomJoined() {
        // The receiver handles incoming IM events and also serves as messageSender for local
        // notices; releaseRoom later removes the same dispatcher.
        val receiver = ViewerMessageReceiver(this, liveId)
        messageSender = receiver
        val dispatcher = LiveImDispatcher(liveId, receiver)
        imDispatcher = dispatcher
        LiveImClient.addDispatcher(dispatcher)
        // 登录用户自己进入直播间的提示
        if (UserManager.isLogin()) {
            val userChangeBean = NotifyWrapBean.UserChangeBean()
            userChangeBean.setUserInfo(NotifyWrapBean.UserBean())
            userChangeBean.userInfo.setName(UserManager.getNickName())
            messageItems.add(userChangeBean)
            if (messageItems.size > 0) {
                chatAdapter!!.notifyItemInserted(messageItems.size - 1)
                viewerLiveBulletChat.smoothScrollToPosition(chatAdapter!!.itemCount - 1)
            }
        }
        // Runs and removes actions queued by onLiveInfoRefreshed, such as a follow started before
        // login, once the chat room is joined.
        var action = resumeActions.iterator()
        while (action.hasNext()) {
            action.next().run()
            action.remove()
        }
    }

    private fun setPlayViewVisibility(visible: Boolean) {
        xLog.d(TAG, "setPlayViewVisibility, visible:$visible")
        // GONE also removes the surface from layout, so the SurfaceView's holder callbacks fire
        // when visibility changes.
        viewerLivePlaySurfaceview.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onNetReconnected() {
        // 请求直播间数据
        JoinMicManager.requestLiveState(liveId, false) { liveInfoBean, bean ->

            if (liveInfoBean == null) {
                finish()
            } else {
                if (4 == liveInfoBean.status) {
                    jumpToFinishedLive(liveInfoBean)
                    return@requestLiveState
                }

                // Someone is on mic only when the current mic entry exists with a non-zero mid.
                isAnyoneOnMic = liveInfoBean.getCurrentLianmai() != null && liveInfoBean.currentLianmai.mid != 0L
                liveInfo = liveInfoBean
                liveInfo!!.setLiveId(liveId)
                // Statuses 3 and 1 show the anchor-left state with the player paused; any other
                // status restarts the stream from the pull URL.
                if (3 == liveInfoBean.status || 1 == liveInfoBean.status) {
                    showAnchorLeave()
                    player.pause()
                } else {
                    hideAnchorLeave()
                    startPlayStream(liveInfoBean.pull_stream_url)
                    player.start()
                    player.refresh()
                }

                bindLiveInfo(liveInfoBean)
                // Without a mic list the viewer cannot be on mic, so the count is cleared and
                // video returns to the player.
                if (bean == null) {
                    updateApplyCount(0)
                    resetToPlayback()
                } else {
                    updateApplyCount(bean.getApplyCount())
                    val currentApply = bean.current
                    joinMicViewModel.updateApplyList(currentApply, bean.queue_list, bean.now)
                    // If this user is still the successful mic holder, a new RTC token is
                    // requested to rejoin the call; otherwise the player stream is used.
                    if (currentApply != null && currentApply.mid == UserManager.getMid() && currentApply.isSucceed()) {
                        // 是自己
                        liveRoomPresenter!!.requestRtcToken(liveId)
                    } else {
                        resetToPlayback()
                    }
                }

            }
        }
    }

    internal fun joinChatRoom() {
        LiveImClient.joinChatRoom(ChatRoomJoinCallback(this))
    }

    internal fun onLiveRoomReady() {
        // Live info and the join-mic list are requested here, and observers are bound to this
        // activity's lifecycle.
        liveRoomPresenter!!.requestLiveInfo(liveId)
        joinMicViewModel.liveId = java.lang.Long.valueOf(liveId)
        joinMicViewModel.fetchJoinList()
        // Guards against requesting a token for every list refresh: only lists seen before the
        // first one with a server time (now > 0) may start the self-on-mic rejoin.
        val isFirstList = AtomicBoolean(true)
        // A successful connect state means the mic was granted, so a token is requested to join
        // the RTC channel.
        joinMicViewModel.connectState.observe(this, Observer { if (it !is ViewState.Success) return@Observer
            ToastProgressDialog.showLoading(this)
            liveRoomPresenter!!.requestRtcToken(liveId)
        })
        joinMicViewModel.joinListData.observe(this, Observer<JoinMicListBean> { bean ->
            val current = bean.current
            // A mic holder counts only with a non-zero mid and a succeeded state.
            val onMic = current != null && current.mid != 0L && current.isSucceed()
            isAnyoneOnMic = onMic
            isOnMicSelf = onMic && current!!.mid == UserManager.getMid()
            updateApplyCount(bean.getApplyCount())
            val isFirst = isFirstList.get()
            // This user accepted but not yet connected: the status panel and a 30 second countdown
            // are shown in the small container.
            if (current != null && current.isAccepted() && !current.isSucceed() && current.mid == UserManager.getMid()) {
                viewerLiveViewerContainer.visibility = View.VISIBLE
                viewerLiveViewerContainer.removeAllViews()
                viewerJoinMicState.visibility = View.VISIBLE
                viewerLiveViewerContainer.addView(viewerJoinMicState)
                callingTimer?.removeCallbacksAndMessages(null)
                // 连麦接通前 30 秒倒计时
                callingTimer = CountdownTimer({
                    val timeOffset = current.now - current.accept_time
                    // Uses the server gap between now and accept time plus local time passed since
                    // localNow. For example a 5000 ms server gap and 3000 ms local time give 30 -
                    // 8 = 22 seconds; negative values leave the text unchanged.
                    val secondsLeft = 30L - (System.currentTimeMillis() + timeOffset - current.localNow) / 1000L
                    if (secondsLeft >= 0L) {
                        callingTime.text = getString(R.string.live_auto_stop_hint, "" + secondsLeft)
                    }
                }, 1000L, true)
                callingTimer!!.start()
            } else {
                // Any other list stops the countdown; a self mic success on the first list
                // requests a token to rejoin.
                callingTimer?.removeCallbacksAndMessages(null)
                if (current != null && current.mid == UserManager.getMid() && current.isSucceed() && isFirst) {
                    liveRoomPresenter!!.requestRtcToken(liveId)
                }
            }
            if (bean.now > 0L) {
                isFirstList.set(false)
            }
        })
        giftViewModel.insufficientBalanceEvent.observe(this, Observer { event ->
            if (event.getContentIfNotHandled() != null) {
                if (rechargeDialog == null) {
                    rechargeDialog = ViewerRechargeDialog()
                }
                rechargeDialog!!.show(supportFragmentManager, "recharge")
            }
        })
        // Posted so the view has been measured; hearts then start at the top centre.
        viewerLiveDivergeView.post {
            viewerLiveDivergeView.setStartPoint(PointF(viewerLiveDivergeView.measuredWidth / 2.0f, 0.0f))
            viewerLiveDivergeView.setDrawableProvider(HeartDrawableProvider(this))
        }
        // The bullet loader's loop starts only after room setup.
        bulletListLoader.startLoop()
    }

    internal fun onLianMaiStatusChanged(bean: NotifyWrapBean.LianMaiStatusChangeBean) {
        // Status 5 with a violation flag shows the non-empty tips as a board message.
        if (bean.status == 5 && bean.isViolate) {
            val tips = bean.violateContent.tips
            if (!TextUtils.isEmpty(tips)) {
                val boardMessage = NotifyWrapBean.BoardMessageBean()
                boardMessage.setMessage(tips)
                messageItems.add(boardMessage)
                if (messageItems.size > 0) {
                    chatAdapter!!.notifyItemInserted(messageItems.size - 1)
                    // Scrolls only when the user is already at the bottom, so reading older
                    // messages is not interrupted.
                    if (listScrollTracker.isAtBottom())
                        viewerLiveBulletChat.smoothScrollToPosition(chatAdapter!!.itemCount - 1)
                }
            }
        }
    }

    private fun bindLiveInfo(liveInfoBean: LiveInfoBean) {
        // The praise state is reset from the server's favor status each time room data is bound.
        hasPraised = liveInfoBean.isFavor_status
        viewerLiveAnchorHeadView.bindAnchor(liveInfoBean.anchor, liveInfoBean.isFollow)
        viewerLiveLiveTitle.text = liveInfoBean.title
        val onLine = liveInfoBean.online_count
        // Same formatting as likes, e.g. 23456 online gives "2.3w".
        viewerLiveUserNumber.text = if (onLine > 99999) "10w+" else if (onLine > 9999) "${BigDecimal(onLine).divide(BigDecimal(10000), 1, RoundingMode.FLOOR)}w" else onLine.toString()
        loadAvatars(liveInfoBean.avatars)
        val like = liveInfoBean.like_count
        // The like count is taken from room data and shown only when above zero.
        favorCount = like
        if (like > 0) {
            viewerLiveFavorNum.text = if (like > 99999) "10w+" else if (like > 9999) "${BigDecimal(like).divide(BigDecimal(10000), 1, RoundingMode.FLOOR)}w" else like.toString()
            viewerLiveFavorNum.visibility = View.VISIBLE
        }
        val lianmai = liveInfoBean.lianmaiCount
        if (lianmai > 0) {
            viewerLiveLiveMicNum.text = "" + lianmai
            viewerLiveLiveMicNum.visibility = View.VISIBLE
        } else {
            viewerLiveLiveMicNum.visibility = View.GONE
        }
        // An unfollowed anchor shows the follow hint for five seconds, and the popup is tracked so
        // clear-screen can hide it; a followed anchor hides it at once.
        if (!liveInfoBean.isFollow) {
            viewerLiveAnchorHeadView.showAttentionHint()
            clearScreenLayout.trackPopups(WeakReference(viewerLiveAnchorHeadView.getAttentionPopup()))
            viewerLiveAnchorHeadView.dismissAttentionHintDelayed(5000)
        } else {
            viewerLiveAnchorHeadView.dismissAttentionHintDelayed(0)
        }
        // 是否允许连麦
        joinMicButton.visibility = if (liveInfoBean.isDisable_join_mic) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 开始播放
     */
    private fun startPlayStream(path: String?) {
        // Low latency is set from push type 1; a saved surface is attached before play so the
        // first frames have a target.
        player.setLowLatency(liveInfo!!.push_type == 1)
        if (surfaceHolder != null) {
            player.setSurfaceHolder(surfaceHolder)
            player.refreshSurface()
        }
        player.setStateListener(anchorStateListener)
        // 开始播放直播视频流
        player.play(path)
    }

    /**
     * Stores the room, passes anchor avatar and name to the mic view model and binds the UI;
     * status 4 leaves at once and skips the room detail request.
     */
    @SuppressLint("SetTextI18n")
    override fun requestLiveInfoSuccess(liveInfoBean: LiveInfoBean?) {
        xLog.d(TAG, "requestLiveInfoSuccess, liveInfoBean:$liveInfoBean")
        if (liveInfoBean != null) {
            liveInfo = liveInfoBean
            // The room id is copied into the bean so later code can read liveInfo.liveId.
            liveInfoBean.setLiveId(liveId)
            joinMicViewModel.anchorAvatar = liveInfo!!.anchor.avatar
            joinMicViewModel.anchorName = liveInfo!!.anchor.name
            if (4 == liveInfoBean.status) {
                jumpToFinishedLive(liveInfoBean)
                return
            }
            // The entry animation runs for any room that is not status 4; statuses 3 and 1 also
            // show the anchor-left state.
            clearScreenLayout.playAnimation()
            if (3 == liveInfoBean.status || 1 == liveInfoBean.status) {
                showAnchorLeave()
            }

            // The room's board message is added to chat before the history loads.
            val boardMsg = NotifyWrapBean.BoardMessageBean()
            boardMsg.setMessage(liveInfoBean.board_msg)
            messageItems.add(boardMsg)
            chatAdapter!!.notifyDataSetChanged()

            bindLiveInfo(liveInfoBean)
            refreshPraiseState()

            bulletListLoader.loadMessages()
        }
        // Room detail and the report id are set even when the bean is null; an empty id is
        // reported as 0.
        liveRoomPresenter!!.requestRoomDetail(liveId)
        ReportManager.instance.setLiveId(java.lang.Long.parseLong(if (TextUtils.isEmpty(liveId)) "0" else liveId))
    }

    override fun onSendMessageResult(b: MsgBean?, text: String?) {
        // Clears the loading toast from sendBulletMessage and drops the input widget.
        ToastProgressDialog.dismissInstance()
        inputMessageWidget?.let {
            inputMessageWidget!!.dismiss()
            inputMessageWidget = null
        }

        var msg: NotifyWrapBean.NewBulletCommentBean? = null
        // Only logged-in users get a local echo of their message, built with their own name and
        // avatar.
        if (UserManager.isLogin()) {
            val userBean = NotifyWrapBean.UserBean()
            userBean.setMid(UserManager.getMid())
            userBean.setName(UserManager.getNickName())
            userBean.setAvatar(UserManager.getAvatar())
            msg = NotifyWrapBean.NewBulletCommentBean()
            msg.setTime(System.currentTimeMillis())
            msg.setContent(text)
            msg.setUserInfo(userBean)
        }
        // Status 4 shows the server's tips as a board message and sends nothing over IM.
        if (b!!.status == 4) {
            val bm = NotifyWrapBean.BoardMessageBean()
            bm.setMessage(b.tips)
            messageItems.add(bm)
            if (messageItems.size > 0) {
                chatAdapter!!.notifyItemInserted(messageItems.size - 1)
                viewerLiveBulletChat.smoothScrollToPosition(chatAdapter!!.itemCount - 1)
            }
            return
        }
        if (null != msg) {
            addBulletComment(msg)
        }

        // The local echo is added first, then the text goes to the room over IM.
        LiveImClient.sendBulletMessage(liveId, text, null)
    }

    override fun onSendMessageRepeat(s: String?) {
        ToastProgressDialog.dismissInstance()
        inputMessageWidget?.dismiss()
        inputMessageWidget = null

        // The repeat notice is shown as a chat message and always scrolls to it.
        val repeatMsg = NotifyWrapBean.LiveRepeatBean()
        repeatMsg.setMessage(s)
        messageItems.add(repeatMsg)

        if (messageItems.size > 0) {
            chatAdapter!!.notifyItemInserted(messageItems.size - 1)
            viewerLiveBulletChat.smoothScrollToPosition(chatAdapter!!.itemCount - 1)
        }
    }

    override fun onLeaveMicResult(success: Boolean) {
        // Playback resumes only after a successful leave.
        if (success) {
            resumePlayback()
        }
    }

    override fun joinLiveRoomSuccess(url: String?) {
        xLog.d(TAG, "joinLiveRoomSuccess, playAddress:$url")

        // Heartbeat and like count start once the room is joined.
        startHeartbeat()
        liveRoomPresenter!!.requestLikeCount(liveId)

        // Status 2 shows the surface and starts rendering; the follow guide starts on wifi only
        // when the anchor is not followed. Other statuses load the stream without showing it.
        if (liveInfo!!.status == 2) {
            setPlayViewVisibility(true)
            startPlayStream(url)
            player.start()
            player.startRender()
            if (!liveInfo!!.isFollow && NetworkUtil.getNetworkType() == "wifi") {
                LiveFollowManager.instance.setListener(followListener)
                LiveFollowManager.instance.start(liveInfo!!.liveId)
            }
            return
        }
        startPlayStream(url)
    }

    override fun onJoinLiveRoomFailed(s: String?) {
        ToastProgressDialog.dismissInstance()
        ToastUtil.showShort("加入直播间失败，需要重新加入下~")
        finish()
    }

    override fun onLiveInfoRefreshed(liveInfo: LiveInfoBean) {
        // The refreshed bean keeps the previous room id, as set in requestLiveInfoSuccess.
        liveInfo.setLiveId(this.liveInfo!!.liveId)
        this.liveInfo = liveInfo
        bindLiveInfo(liveInfo)
        refreshPraiseState()
        // 登录后待执行的关注
        if (followAfterLogin && !liveInfo.isFollow) {
            resumeActions.add(Runnable { onFollowClick(viewerLiveAnchorHeadView.getFollowView()) })
        }
    }

    internal fun updateApplyCount(applyCount: Int) {
        // Zero or negative hides the badge.
        if (applyCount > 0) {
            viewerLiveLiveMicNum.visibility = View.VISIBLE
            viewerLiveLiveMicNum.text = "" + applyCount
        } else {
            viewerLiveLiveMicNum.visibility = View.GONE
        }
    }

    private fun jumpToFinishedLive(liveInfoBean: LiveInfoBean) {
        // Without a playback URL the finished page is shown; either way this screen closes.
        if (TextUtils.isEmpty(liveInfoBean.playback_url)) {
            LiveFinishActivity.start(this, liveInfoBean)
        } else {
            LivePlaybackActivity.start(this, liveInfoBean, "liveBroadcastPage")
        }
        finish()
    }

    override fun onAnchorInfoLoaded(anchor: AnchorInfo?) {
        anchorInfo = anchor
        // A new sheet is built each time; its follow button, hint and fans text are kept in fields
        // so onFollowResult can update them while it shows.
        val view = layoutInflater.inflate(R.layout.dialog_anchor_follow, null)
        GlideUtils.loadCircleImageWithBorder(view.findViewById(R.id.item_anchor_cover), anchorInfo!!.data.hurl, 4, Color.WHITE)
        view.findViewById<TextView>(R.id.item_anchor_name).text = anchorInfo!!.data.nick
        fansCountText = view.findViewById(R.id.item_anchor_fans)
        fansCountText!!.text = fansText(anchorInfo!!.data.follower_count)
        // An empty follow count shows as 0.
        view.findViewById<TextView>(R.id.item_anchor_follow).text =
            if (TextUtils.isEmpty(anchorInfo!!.data.follow_count)) getString(R.string.live_viewer_follows, "0")
            else getString(R.string.live_viewer_follows, anchorInfo!!.data.follow_count)
        val followLayout = view.findViewById<ConstraintLayout>(R.id.item_anchor_follow_layout)
        followButtonText = view.findViewById<TextView>(R.id.item_anchor_follow_btn)
        followAddHint = view.findViewById<TextView>(R.id.item_anchor_follow_add)
        if (viewerLiveAnchorHeadView.isFollowed()) {
            followButtonText!!.text = getString(R.string.live_followed)
            followButtonText!!.setTextColor(resources.getColor(R.color.live_828A9A))
            followAddHint!!.visibility = View.GONE
        }
        // 关注/取消关注点击
        followLayout.setOnClickListener {
            // Unfollowing asks for confirmation first; following calls onFollowClick at once.
            if (viewerLiveAnchorHeadView.isFollowed()) {
                val cancelDialog = ConfirmDialog(this, null, "确定不再关注${liveInfo!!.anchor.name}？", true)
                cancelDialog.setCancelOutside(false)
                cancelDialog.setNegativeButton("取消") {
                    cancelDialog.dismissDialog()
                    LiveStaticUtil.reportDialogBoxClick(false)
                }
                cancelDialog.setPositiveButton("确定") {
                    cancelDialog.dismissDialog()
                    onFollowClick(viewerLiveAnchorHeadView.getFollowView())
                    LiveStaticUtil.reportDialogBoxClick(true)
                }
                cancelDialog.showDialog()
            } else {
                onFollowClick(viewerLiveAnchorHeadView.getFollowView())
                LiveStaticUtil.reportReservationAnchorFollowOrHome(true)
            }
        }
        // 主页按钮点击
        view.findViewById<TextView>(R.id.item_anchor_home_btn).setOnClickListener {
            anchorFollowSheet!!.dismiss()
            // The anchor's mid is cut to Int and widened back to Long before opening the home
            // page.
            UserManager.openUserHome(liveInfo!!.anchor.mid.toInt().toLong())
            LiveStaticUtil.reportReservationAnchorFollowOrHome(false)
        }
        anchorFollowSheet = BottomSheetDialog(this)
        anchorFollowSheet!!.setContentView(view)
        (anchorFollowSheet!!.window!!.findViewById<View>(R.id.design_bottom_sheet)).setBackgroundColor(resources.getColor(android.R.color.transparent))
        // The follow guide is paused while the sheet shows and resumes on dismiss only if the
        // anchor is still not followed.
        anchorFollowSheet!!.setOnDismissListener {
            if (!liveInfo!!.isFollow)
                LiveFollowManager.instance.resume()
        }
        anchorFollowSheet!!.show()
        LiveFollowManager.instance.pause()
    }

    override fun onRequestError(s: String?) {
        ToastProgressDialog.dismissInstance()
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShort("服务出错")
        } else {
            ToastUtil.showShort(s)
        }
    }

    override fun onFollowResult(isFollow: Boolean) {
        // Updates room data and header first, then clears the loading toast shown by
        // onFollowClick.
        liveInfo!!.setFollow(isFollow)
        viewerLiveAnchorHeadView.updateFollowState(isFollow)
        ToastProgressDialog.dismissInstance()
        if (isFollow) {
            ToastUtil.showWithDuration("关注成功", Toast.LENGTH_LONG)
            LiveFollowManager.instance.pause()
            // With the sheet open its button and fans count update in place; the count is a
            // string, e.g. "12" becomes "13" and an empty one becomes "1".
            if (null != anchorFollowSheet && anchorFollowSheet!!.isShowing) {
                followButtonText?.text = getString(R.string.live_followed)
                followButtonText?.setTextColor(resources.getColor(R.color.live_828A9A))
                followAddHint?.visibility = View.GONE
                val followerCount = anchorInfo!!.data.getFollower_count()
                anchorInfo!!.data.setFollower_count("" + ((if (TextUtils.isEmpty(followerCount)) 0 else followerCount.toInt()) + 1))
                fansCountText?.text = fansText(anchorInfo!!.data.getFollower_count())
            }
            // 提示通知消息
            if (!PermissionUtils.isNotificationEnabled(this)) {
                val tipsDialog = ConfirmDialog(this, "提示", "是否开启通知权限？", ConfirmDialog.DEFAULT_TYPE)
                tipsDialog.setNegativeButton("否") { tipsDialog.dismissDialog() }
                tipsDialog.setPositiveButton("是") {
                    tipsDialog.dismissDialog()
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                tipsDialog.showDialog()
            }

            var followedIds = UserManager.getFollowedLiveIds()
            if (TextUtils.isEmpty(followedIds)) {
                followedIds = ""
            }
            // Appends this room to the '#'-joined record that onFollowClick reads; an empty record
            // becomes "#123".
            UserManager.setFollowedLiveIds("$followedIds#${liveInfo!!.liveId}")
        } else {
            if (null != anchorFollowSheet && anchorFollowSheet!!.isShowing) {
                followAddHint?.visibility = View.VISIBLE
                followButtonText?.text = getString(R.string.live_follow)
                followButtonText?.setTextColor(Color.parseColor("#FF2064"))
                val followerCount = anchorInfo!!.data.getFollower_count()
                // Unfollowing in the open sheet lowers the count, e.g. "13" becomes "12";
                // unfollowing elsewhere restarts the follow guide.
                anchorInfo!!.data.setFollower_count("" + ((if (TextUtils.isEmpty(followerCount)) 0 else followerCount.toInt()) - 1))
                fansCountText?.text = fansText(anchorInfo!!.data.getFollower_count())
            } else {
                // 用户点击取消关注之后开启展示关注弹框
                LiveFollowManager.instance.setListener(followListener)
                LiveFollowManager.instance.start(liveInfo!!.liveId)
            }
        }
    }


    /**
     * 关注引导回调
     */
    private val followListener = object : LiveFollowManager.FollowListener {
        // Follow-guide callbacks from LiveFollowManager; onShowGuide builds a new sheet each time
        // and shows it unless the screen is closing or the recharge dialog is open.
        override fun onDismissGuide() {
            if (null != guideFollowSheet && guideFollowSheet!!.isShowing) guideFollowSheet!!.dismiss()
        }

        override fun onShowGuide() {
            val view = layoutInflater.inflate(R.layout.dialog_guide_anchor_follow, null)
            GlideUtils.loadCircleImageWithBorder(view.findViewById(R.id.item_guide_anchor_cover), liveInfo!!.anchor.avatar, 3, Color.WHITE)
            view.findViewById<TextView>(R.id.item_guide_anchor_name).text = liveInfo!!.anchor.name
            view.findViewById<TextView>(R.id.item_guide_anchor_follow_btn).setOnClickListener {
                // Tapping follow in the guide follows, closes the sheet and pauses the guide.
                onFollowClick(viewerLiveAnchorHeadView.getFollowView())
                guideFollowSheet!!.dismiss()
                LiveFollowManager.instance.pause()
                LiveStaticUtil.reportReservationGuideFollow()
            }
            guideFollowSheet = BottomSheetDialog(this@ViewerLiveActivity)
            guideFollowSheet!!.setContentView(view)
            (guideFollowSheet!!.window!!.findViewById<View>(R.id.design_bottom_sheet)).setBackgroundColor(resources.getColor(android.R.color.transparent))
            guideFollowSheet!!.setOnDismissListener(GuideDismissListener(this@ViewerLiveActivity))
            // The sheet is built first but shown only if the screen is still alive.
            if (isFinishing || isDestroyed) return
            // 充值弹窗显示时不弹出引导
            if (rechargeDialog != null && rechargeDialog!!.dialog != null && rechargeDialog!!.dialog!!.isShowing && !rechargeDialog!!.isRemoving) return
            guideFollowSheet!!.show()
        }
    }

    internal fun loadAvatars(remoteAvatars: List<LiveAvatar>?) {
        // A logged-in user sees their own avatar first, then at most one remote avatar that is not
        // theirs or the anchor's.
        if (UserManager.isLogin()) {
            val avatars = ArrayList<LiveAvatar>()
            val me = LiveAvatar(UserManager.getMid().toInt(), UserManager.getAvatar())
            avatars.add(me)
            if (null != remoteAvatars) {
                for (ava in remoteAvatars) {
                    if (ava.mid == me.mid || ava.mid == liveInfo!!.anchor.mid) {
                        continue
                    }
                    avatars.add(ava)
                    break
                }
            }
            showAvatars(avatars)
        } else {
            if (null != remoteAvatars && remoteAvatars.isNotEmpty()) {
                // For logged-out users the caller's list is reversed in place before display.
                Collections.reverse(remoteAvatars)
            }
            showAvatars(remoteAvatars)
        }
    }

    private fun showAvatars(remoteAvatars: List<LiveAvatar>?) {
        // Null is passed through so the layout shows no avatars.
        if (null == remoteAvatars) {
            viewerLiveUserAvatars.setAvatars(null, this)
        } else {
            val list = ArrayList<String>()
            for (value in remoteAvatars) {
                list.add(value.avatar)
            }
            viewerLiveUserAvatars.setAvatars(list, this)
        }
    }

    override fun onNotice(s: String?) {
    }

    fun isStatusBarDefaultEnable(): Boolean {
        // Keeps the transparent status bar set in initView.
        return false
    }

    override fun onLikeCountChanged(msg: CountBean) {
        // Taking the max keeps the count from going back, e.g. a local 120 after a tap stays 120
        // when the server reports 118.
        favorCount = Math.max(favorCount, msg.count.toLong())
        liveInfo!!.setLike_count(favorCount)
        if (favorCount > 0) {
            viewerLiveFavorNum.visibility = View.VISIBLE
            viewerLiveFavorNum.text = if (favorCount > 99999) "10w+" else if (favorCount > 9999) """${
                BigDecimal(favorCount).divide(BigDecimal(10000), 1, RoundingMode.FLOOR)
            }w""" else favorCount.toString()
        }
    }

    override fun onRtcTokenResult(msg: RtcTokenInfoBean?) {
        // A missing token ends the mic attempt with a message and the loading toast cleared.
        if (msg == null) {
            ToastProgressDialog.dismissInstance()
            xLog.v(TAG, "获取观众端的Token为空,无法进行连麦")
            ToastUtil.showShort("连麦失败，请稍后再试！")
            return
        }
        // A connection marked by onOccurError is rebuilt before joining.
        if (needRtcReconnect) {
            LiveConfigManager.getInstance().leaveChannel()
            LiveConfigManager.getInstance().resetEngine()
            needRtcReconnect = false
        }
        // Publishing stays off while paused; listener and notify are set before joinChannel so
        // early callbacks reach them.
        LiveConfigManager.getInstance().setPublishEnabled(!isPaused)
        LiveConfigManager.getInstance().setEventListener(rtcEventListener)
        LiveConfigManager.getInstance().setEngineNotify(rtcNotify)
        LiveConfigManager.getInstance().setLocalView(viererLiveJoinMicSurfaceview, true)
        LiveConfigManager.getInstance().joinChannel(msg, liveId)
        LiveConfigManager.getInstance().startPreview()
        // The local camera view replaces the countdown panel in the small container.
        viewerLiveViewerContainer.removeAllViews()
        viewerLiveViewerContainer.visibility = View.VISIBLE
        viewerLiveViewerContainer.addView(viererLiveJoinMicSurfaceview)
    }

    fun isOpenActivityCollect() = true

    @Nullable
    override fun getContext(): Context? {
        // Both getters let the presenter reach this activity as context and lifecycle owner.
        return this
    }

    @NotNull
    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    internal fun addBulletComment(bullet: NotifyWrapBean.NewBulletCommentBean) {
        // Adds a comment to the end of the chat and scrolls only if the user is already at the
        // bottom.
        xLog.v(TAG, "IM 弹幕消息 （）")
        messageItems.add(bullet)
        if (messageItems.size > 0) {
            chatAdapter!!.notifyItemInserted(messageItems.size - 1)
            if (listScrollTracker.isAtBottom())
                viewerLiveBulletChat.smoothScrollToPosition(chatAdapter!!.itemCount - 1)
        }
    }

    /**
     * Actions to run once IM is rejoined; filled by onLiveInfoRefreshed and drained in
     * onChatRoomJoined.
     */
    private val resumeActions = mutableListOf<Runnable>()

    private fun fansText(count: String): String {
        // Empty counts show as 0 fans.
        if (TextUtils.isEmpty(count)) return getString(R.string.live_viewer_fans, 0)
        return getString(R.string.live_viewer_fans, Integer.parseInt(count))
    }

    private fun sendBulletMessage(content: String) {
        // The loading toast stays until onSendMessageResult, onSendMessageRepeat or onRequestError
        // clears it.
        ToastProgressDialog.show(this, getString(R.string.live_opt_notice), true)
        liveRoomPresenter!!.sendMessage(content, liveId)
    }

    private fun checkLoginOrRedirect(entryPoint: String, info: TrackLoginInfo?): Boolean {
        // True means the caller must stop: login has been started with the entry point and track
        // info, and the result comes back through onActivityResult and shouldObserveLogin.
        if (!UserManager.isLogin()) {
            UserManager.login(this, REQUEST_CODE_FOR_LOGIN, "liveBroadcastPage", entryPoint, info)
            LiveStaticUtil.reportEnterLoginPage("enter_page", LiveStaticUtil.EnterLoginPageBean("loginPage", "liveBroadcastPage", entryPoint))
            return true
        }
        return false
    }

    override fun onGiftSelected(gift: GiftBean) {
        // Builds a local gift notice from this user to the anchor, always with count 1, and shows
        // it both as a side banner and in chat.
        val bean = NotifyWrapBean.LiveGiftSendBean()

        val from = NotifyWrapBean.UserBean()
        from.setAvatar(UserManager.getAvatar())
        from.setMid(UserManager.getMid())
        from.setName(UserManager.getNickName())
        val to = NotifyWrapBean.UserBean()
        to.setAvatar(liveInfo!!.anchor.avatar)
        to.setMid(liveInfo!!.anchor.mid.toLong())
        to.setName(liveInfo!!.anchor.name)
        val giftBean = NotifyWrapBean.LiveGiftSendBean.GiftBean()
        giftBean.setCount(1)
        giftBean.setName(gift.name)
        giftBean.setUrl1(gift.urlIM)
        giftBean.setBannerType(gift.bannerType)
        giftBean.setUrlPng(gift.urlBannerPng)
        giftBean.setUrlSvga(gift.urlBannerSvga)
        giftBean.setUrlWebp(gift.urlBannerWebp)

        bean.setFrom(from)
        bean.setTo(to)
        bean.setGift(giftBean)

        sideGiftManager!!.addGift(bean)

        messageItems.add(bean)
        chatAdapter!!.notifyItemInserted(messageItems.size - 1)
        if (listScrollTracker.isAtBottom())
            viewerLiveBulletChat.smoothScrollToPosition(chatAdapter!!.itemCount - 1)
    }

    companion object {
        /**
         * HEART_BEAT_TASK_DURATION is in seconds; the two request codes tell login and phone-bind
         * results apart in onActivityResult.
         */
        private val TAG = ViewerLiveActivity::class.java.simpleName
        private const val HEART_BEAT_TASK_DURATION: Long = 10
        const val REQUEST_CODE_FOR_LOGIN = 1
        const val REQUEST_CODE_FOR_BIND = 10002

        /**
         * Static and shared by every instance: set when phone binding starts, cleared in onResume.
         */
        @JvmField
        var bindPhoneInProgress = false
    }
}
