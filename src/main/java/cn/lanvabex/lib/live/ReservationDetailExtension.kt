/*
 * Wires the reservation detail layout to behaviour by registering itself as the binding handler,
 * the pull-to-refresh listener and the share listener, and by observing the detail, share and
 * live-limit view models on the activity's lifecycle. Reserve results and reservation status
 * results lead, after a live-limit check, to the loading screen. Info states 0, 1 and 5 send the
 * user to the anchor's live room, an order result opens order confirmation, and each of these
 * routes finishes the activity. The public click methods check login where needed, report
 * analytics and call the view models.
 */
package cn.lanvabex.lib.live

import cn.garbevel.common.arouter.live.LiveRouter
import cn.garbevel.common.arouter.user.UserRouter
import cn.garbevel.common.share.ShareWidget
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityLiveReservationDetailLayoutBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.arch.LiveResult
import cn.lanvabex.lib.arch.data
import cn.lanvabex.lib.arch.handleResult
import cn.lanvabex.lib.live.bean.LiveReservationStatusBean
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.viewmodel.CheckLiveLimitViewModel
import cn.lanvabex.lib.live.viewmodel.LiveShareViewModel
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Des：预约详情databinding扩展
 */
class ReservationDetailExtension(val binding: ActivityLiveReservationDetailLayoutBinding,
                                 val activity: LiveBaseActivity<ActivityLiveReservationDetailLayoutBinding>) : OnRefreshListener,
    ShareWidget.OnShareListener {

    /**
     * Used by both the reserveState path and handleReservationStatus; because the limitResult
     * observer in init reads it, it is created during construction anyway.
     */
    private val checkLiveLimitViewModel by lazy { activity.createViewModel(CheckLiveLimitViewModel::class.java) }

    init {
        // Exposes the public methods below to the layout's bindings.
        binding.handler = this
        binding.liveReservationRefreshLayout.run {
            setRefreshHeader(ClassicsHeader(context))
            // Refresh only, with paging turned off.
            setEnableLoadMore(false)
            setNoMoreData(true)
            setOnRefreshListener(this@ReservationDetailExtension)
        }

        binding.liveReservationBackIv.setOnClickListener { activity.onBackPressed() }
        binding.detailVm?.also { vm ->
            vm.reserveState.observe(activity) { result ->
                handleResult(result,
                             { bean ->
                                 bean?.let {
                                     // Only a non-null success payload starts the limit check; a
                                     // null bean does nothing.
                                     ToastProgressDialog.show(activity, activity.resources.getString(R.string.liveStartLoading), false)
                                     checkLiveLimitViewModel.checkLimit {
                                         // The dialog is closed here or, when the limit is
                                         // reached, by the limitResult observer; a null
                                         // reservationId becomes a null id for the loading screen.
                                         ToastProgressDialog.dismissInstance()
                                         //开播 跳转到加载页
                                         LiveRouter.jumpToLoadingActivity(vm.reservationId?.toString(), "livePreviewDetailPage")
                                         activity.finish()
                                     }
                                 }
                             },
                             { message, statusCode ->
                                 ToastUtil.showToast(message)
                             },
                             activity)
            }
            // The whole bean is replaced, so every binding expression is re-evaluated.
            vm.reservationInfo.observe(activity) { bean ->
                binding.invalidateAll()
                // A null bean matches none of the states, so the page stays open.
                if (bean?.infoState == 0 ||
                    bean?.infoState == 1 ||
                    bean?.infoState == 5
                ) {
                    // The anchor's mid is passed as a string, or null when the anchor or mid is
                    // missing.
                    LiveRouter.jumpToLiveRoomActivity(
                        bean?.anchor?.mid?.toString(),
                        "livePreviewDetailPage",
                        true
                    )
                    activity.finish()
                }
            }

            // The success lambda ignores its bean and passes the whole result, which
            // handleReservationStatus unwraps again.
            vm.reservationStatusState.observe(activity) { result ->
                handleResult(result,
                             { bean ->

                                 handleReservationStatus(this, result)

                             },
                             { message, statusCode ->
                                 ToastUtil.showToast(message)
                             },
                             activity)
            }
            vm.orderState.observe(activity) { result ->
                handleResult(result,
                             { data ->
                                 val ct: Int = data?.classType ?: 0
                                 // Class type and aType fall back to 0 when the order data is
                                 // null.
                                 val ca: Int = data?.aType ?: 0
                                 // A null payload gives a null trade number to the router.
                                 LiveRouter.jumpToOrderConfirm(ct, ca, data?.outTradeNo?.toLong())
                                 activity.finish()
                             },
                             { message, statusCode ->
                                 ToastUtil.showToast(message)
                             },
                             activity)
            }
        }
        // The share sheet appears only when ShareWidget.check passes, with this extension
        // receiving the channel and result callbacks.
        binding.shareVm?.also { vm: LiveShareViewModel ->
            vm.shareInfo.observe(activity) { result ->
                result.getContent()?.let { data ->
                    if (ShareWidget.check(activity)) {
                        ShareWidget(activity, data, this).show()
                    }
                }
            }
        }

        checkLiveLimitViewModel.limitResult.observe(activity) { result ->
            // The event says only whether today's limit is reached.
            if (result.getContent() == true) {
                // Closes the dialog shown before checkLimit, since no navigation follows when the
                // limit is reached.
                ToastProgressDialog.dismissInstance()
                ToastUtil.showToast(R.string.liveReservationNoLimit)
            }
        }
    }

    fun openAnchorProfile() {
        // Does nothing until reservationInfo holds an anchor with a mid.
        val profile = binding.detailVm?.reservationInfo?.value?.anchor
        profile?.mid?.let { UserRouter.jumpToUserPage(it) }
    }

    fun openAnchorProfileFromStatus() {
        val profile = binding.detailVm?.reservationInfo?.value?.anchor
        // Same behaviour as openAnchorProfile, kept as a separate entry point.
        profile?.mid?.let { UserRouter.jumpToUserPage(it) }
    }

    fun shareLivePreview() {
        val eventMap: MutableMap<String, String> = mutableMapOf("type" to "live",
                                                  "name" to "livePreview"
        )
        // The share click is reported even when no id exists and nothing is loaded below.
        LiveStaticUtil.reportLivePreviewDetail("share", eventMap)
        val id: Long? = binding.detailVm?.reservationId
        // Without a parsed reservation id, nothing is loaded.
        if (id != null) {
            binding.shareVm?.loadShareInfo(
                LiveShareViewModel.ShareArg.LiveIdShareArg(id.toString()))
        }
    }

    fun startPreview() {
        if (!UserRouter.isLogin()) {
            // Passes 1, the requestCode that ReservationDetailActivity.onActivityResult reloads on
            // after a successful return.
            UserRouter.jumpToLogin(activity, 1, null, null)
            return
        }
        val eventMap: MutableMap<String, String> = mutableMapOf("type" to "button",
                                                  "name" to "preview"
        )
        LiveStaticUtil.reportLivePreviewDetail("click", eventMap)
        // The outcome arrives through the reserveState observer set up in init.
        binding.detailVm?.reserve()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull reloads the reservation, and the result flows back through the reservationInfo
        // observer.
        binding.detailVm?.loadReservation()
    }

    override fun onShareChannelSelected(target: Int): Boolean {
        // Channel 1 maps to "weChatFriendWeb" and 2 to "circleOfFriend"; any other value, such as
        // 3, is reported as "undefine".
        val targetStr = when (target) {
            1 -> "weChatFriendWeb"
            2 -> "circleOfFriend"
            else -> "undefine"
        }
        val eventMap: MutableMap<String, String> = mutableMapOf("type" to "button",
                                                  "name" to targetStr
        )
        LiveStaticUtil.reportLivePreviewDetail("click", eventMap)
        return true
    }

    override fun onShareResult(cancel: Boolean, msg: String?, share_media: Int): Boolean {
        // Only a non-cancelled share posts its message as a toast event, and that message may be
        // null.
        if (!cancel) {
            binding.shareVm?.getToastEvents()?.postValue(LiveEvent(msg))
        }
        return true
    }

    /**
     * Requires login; otherwise it shows a loading dialog and passes the follow flag to the view
     * model.
     */
    fun toggleReservation(follow: Boolean) {
        if (!UserRouter.isLogin()) {
            UserRouter.jumpToLogin(activity, 1, null, null)
            return
        }
        binding.detailVm?.also {
            ToastProgressDialog.showLoading(activity)
            it.followAnchor(follow)
        }
    }

    companion object {
        @JvmStatic
        fun handleReservationStatus(ext: ReservationDetailExtension, result: LiveResult<LiveReservationStatusBean>) {
            val bean: LiveReservationStatusBean = result.data ?: return
            val status = bean.status
            if (status == 0 || status == 1) return
            ext.binding.detailVm?.reservationInfo?.value?.anchor?.mid?.let {
                ToastProgressDialog.showLoading(ext.activity)
                ext.checkLiveLimitViewModel.checkLimit {
                    ToastProgressDialog.dismissInstance()
                    //开播 跳转到加载页
                    LiveRouter.jumpToLoadingActivity(
                        ext.binding.detailVm?.reservationId?.toString(),
                        "livePreviewDetailPage"
                    )
                    ext.activity.finish()
                }
            }
        }
    }

}
