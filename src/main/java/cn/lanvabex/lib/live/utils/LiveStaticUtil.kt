/*
 * Builds analytics events for the live streaming screens and hands each one to one of two
 * reporters. Most methods fill a fresh HashMap with a page key, usually plus type and name, and
 * sometimes liveId, smid or from_position, then pass an action such as click, show, enter_page or
 * follow to CollectHelper.report. A few methods instead wrap a data bean in a StatisBean and send
 * it through StatisReporter. The object keeps no mutable state beyond its private key and value
 * constants, so the methods can be called in any order. Nearly every method catches any Exception
 * and logs it with ErrorLogger under TAG, so a failed report does not reach the caller.
 */
package cn.lanvabex.lib.live.utils

import cn.garbevel.common.statistical.bean.`ActionConfig$AcType` as AcType
import cn.garbevel.common.statistical.bean.StatisBean
import cn.garbevel.common.statistical.bean.StatisEventBase
import cn.garbevel.common.stat.StatisReporter
import cn.lanvabex.lib.collect.CollectHelper
import helper.log.error.util.ErrorLogger
import kotlin.jvm.JvmStatic

@Suppress("KDocUnresolvedReference", "FunctionName")
/**
 * 直播相关打点工具
 *
 */
object LiveStaticUtil {

    /**
     * Passed as the last argument of every ErrorLogger.log call in this object.
     */
    private const val TAG = "LiveStaticUtil"
    /**
     * Page values. liveBroadcastPage is the page for nearly all in-room events. The two preview
     * pages are used only by reportClickPreview, reportClickListPreview and
     * reportLivePreviewDetail.
     */
    private const val liveBroadcastPage = "liveBroadcastPage"
    private const val livePreviewPage = "livePreviewPage"
    private const val livePreviewDetailPage = "livePreviewDetailPage"
    /**
     * Map keys shared by the builders below. Each constant's string is the literal key placed in
     * the event map, so changing a value changes every event that uses it.
     */
    private const val page = "page"
    private const val type = "type"
    private const val button = "button"
    private const val name = "name"
    private const val smid = "smid"
    private const val from_page = "from_page"
    private const val from_position = "from_position"
    /**
     * Used as a value, not a key: it fills name in the follow and unfollow events.
     */
    private const val user = "user"

    /**
     * Show event for the bind-phone prompt raised when sending a comment. It carries only page and
     * from_position, with no type or name.
     */
    @JvmStatic
    fun reportSendBulletBindPhoneDialogShow() {
        try {
            // A new map is built on every call, so no payload leaks between events.
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[from_position] = "sendComment"
            // Uses the four-argument overload with false. Methods here differ in whether they pass
            // this flag, so keep each method's form when editing it.
            CollectHelper.report("show", map, null, false)
        } catch (e: Exception) {
            // The failure is logged and swallowed, so the caller carries on as if the report had
            // succeeded.
            ErrorLogger.log("reportSendBulletBindPhoneDialogShow", e, TAG)
        }
    }

    /**
     * Click on the go-bind button of the same dialog. The payload matches the show event plus
     * type=button and name=bindNoticeWindowsGoBound.
     */
    @JvmStatic
    fun reportBindNotifyDialogGoBindBtnClick() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[from_position] = "sendComment"
            map[type] = button
            map[name] = "bindNoticeWindowsGoBound"
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("reportSendBulletBindPhoneDialogShow", e, TAG)
        }
    }

    /**
     * Counterpart click for the later button. It differs from the go-bind click only in the name
     * value.
     */
    @JvmStatic
    fun reportBindNotifyDialogLaterBtnClick() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[from_position] = "sendComment"
            map[type] = button
            map[name] = "bindNoticeWindowsLater"
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("reportSendBulletBindPhoneDialogShow", e, TAG)
        }
    }


    /**
     * Reports through StatisReporter rather than CollectHelper. The EnterLoginPageBean carries the
     * fields itself, with its pageName handed to StatisEventBase, and actionConfig becomes the
     * StatisBean action type.
     */
    @JvmStatic
    fun reportEnterLoginPage(@AcType actionConfig: String, bean: EnterLoginPageBean) {
        try {
            // apply configures the StatisBean in place and returns it, so actBean has both the
            // action type and the data set before report receives it.
            val actBean = StatisBean().apply {
                setActionType(actionConfig)
                setData(bean)
            }
            StatisReporter.report(actBean)
        } catch (e: Exception) {
            ErrorLogger.log("reportEnterLoginPageBean", e, TAG)
        }
    }

    /**
     * A null banner name is sent as an empty string, so the name key is always present.
     */
    @JvmStatic
    fun reportClickDiscoverBanner(name: String?) {
        try {
            // The capacity of 10 only presizes the map; three entries are stored.
            val map = HashMap<String, String>(10)
            map["page"] = "live"
            map["type"] = "banner"
            map["name"] = name ?: ""
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("onDiscoverBannerClick", e, TAG)
        }
    }

    /**
     * Show counterpart of reportClickDiscoverBanner with an identical payload. Only the action
     * string differs.
     */
    @JvmStatic
    fun reportShowDiscoverBanner(name: String?) {
        try {
            val map = HashMap<String, String>(10)
            map["page"] = "live"
            map["type"] = "banner"
            map["name"] = name ?: ""
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("onDiscoverBannerShow", e, TAG)
        }
    }

    /**
     * Same payload as the discover banner pair except that type is slide_banner.
     */
    @JvmStatic
    fun reprotShowSlideBanner(name: String?) {
        try {
            val map = HashMap<String, String>(10)
            map["page"] = "live"
            map["type"] = "slide_banner"
            map["name"] = name ?: ""
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("onDiscoverBannerShow", e, TAG)
        }
    }

    /**
     * Click counterpart of reprotShowSlideBanner.
     */
    @JvmStatic
    fun reportClickSlideBanner(name: String?) {
        try {
            val map = HashMap<String, String>(10)
            map["page"] = "live"
            map["type"] = "slide_banner"
            map["name"] = name ?: ""
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("onDiscoverBannerClick", e, TAG)
        }
    }

    /** 点击充值入口
     */
    @JvmStatic
    fun reportTopUp() {
        try {
            val map = HashMap<String, String>()
            // The top-up group, from reportTopUp through reportOpenWeChatFail, shares
            // page=liveBroadcastPage and type=button. The group differs only in the name value and
            // in whether the action is click or show.
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "topUp"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 点击充值窗口充值
     */
    @JvmStatic
    fun reportTopUpPay() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "topUpWindowsPay"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 点击充值窗口取消
     */
    @JvmStatic
    fun reportTopUpCancel() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "topUpWindowsCancel"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 充值成功弹窗展现
     */
    @JvmStatic
    fun reportTopUpSuccess() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "topUpSuccess"
            // Show actions in this group still carry type=button, like the click events.
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /**  充值失败弹窗展现
     */
    @JvmStatic
    fun reportTopUpFail() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "topUpFail"
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /**  充值订单未支付弹窗展现
     */
    @JvmStatic
    fun reportOrderNotPay() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "orderNotPay"
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /**  充值拉起微信失败弹框展现
     */
    @JvmStatic
    fun reportOpenWeChatFail() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "openWeChatFail"
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 马上寄出按钮点击打点
     */
    @JvmStatic
    fun reportGiftSendOut() {
        // Click on the send-out button. It uses the three-argument report call.
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "sendOut"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportGiftSendOut: ", e, TAG)
        }
    }

    /** 点击充值弹窗关闭打点
     */
    @JvmStatic
    fun reportGiftClickRequest() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // Despite the method name, the name sent is topUpGiftWindowsClose.
            map[name] = "topUpGiftWindowsClose"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /**点击点击绑定手机号
     */
    @JvmStatic
    fun reportClickGoBindWhenSendOut() {
        // Same name as reportBindNotifyDialogGoBindBtnClick, but from_position is sendOut. That
        // value is what separates the send-out flow from the comment flow in the data.
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[from_position] = "sendOut"
            map[type] = button
            map[name] = "bindNoticeWindowsGoBound"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportBindWhenSendOut: ", e, TAG)
        }
    }

    /** 点击以后再说
     */
    @JvmStatic
    fun reportClickThinkWhenSendOut() {
        // Later-style choice for the send-out flow. The name is bindNoticeWindowsThink, not the
        // bindNoticeWindowsLater used by the comment flow.
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[from_position] = "sendOut"
            map[type] = button
            map[name] = "bindNoticeWindowsThink"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportWaitWhenSendOut: ", e, TAG)
        }
    }

    /**展现绑定手机号提示
     */
    @JvmStatic
    fun reportShowBindPhoneWhenSendOut() {
        // Show event for the send-out bind prompt. It carries type=button like the two clicks
        // above it.
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[from_position] = "sendOut"
            map[type] = button
            map[name] = "bindNoticeWindows"
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportBindPhoneShowWhenSendOut: ", e, TAG)
        }
    }

    /**礼物点击打点
     */
    @JvmStatic
    fun reportGiftClick() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // Click on the gift button itself, with no from_position.
            map[name] = "giftButton"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportGiftClick: ", e, TAG)
        }
    }

    /** 直播余额不足时的展示弹窗
     */
    @JvmStatic
    fun reportGiftShowRequest() {
        // Show event for the insufficient-balance popup, sent as name=fundLess.
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "fundLess"
            CollectHelper.report("show", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportGiftShowRecharge: ", e, TAG)
        }
    }

    @JvmStatic
    fun reportLivePreviewDetail(@AcType ac: String, map: MutableMap<String, String>) {
        // Writes page into the caller's own map, replacing any page entry already there, then
        // reports that same map. With no try/catch here, an exception from CollectHelper.report
        // reaches the caller.
        map[page] = livePreviewDetailPage
        CollectHelper.report(ac, map, null)
    }

    /** 直播间点击头像打点
     */
    @JvmStatic
    fun reportReservationHeadArea() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // Click on the avatar area in the room, sent as name=headArea.
            map[name] = "headArea"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 直播间主播头像关注点击打点
     */
    @JvmStatic
    fun reportReservationGuideFollow() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // Follow click from the avatar guide, sent as name=guideFollow.
            map[name] = "guideFollow"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 直播间主播卡片点击关注or回家按钮
     */
    @JvmStatic
    fun reportReservationAnchorFollowOrHome(follow: Boolean) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // follow=true sends anchorFollow; false sends anchorHome.
            map[name] = if (follow) "anchorFollow" else "anchorHome"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 直播间对话框确认、取消点击打点
     */
    @JvmStatic
    fun reportDialogBoxClick(sure: Boolean) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // sure=true sends dialogBoxSure; false sends dialogBoxCancel.
            map[name] = if (sure) "dialogBoxSure" else "dialogBoxCancel"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 主页入口直播
     */
    @JvmStatic
    fun reportClickProfileViewLive() {
        try {
            val map = HashMap<String, String>()
            // Uses profilePage rather than the live room page, because the tap comes from a
            // profile entry.
            map[page] = "profilePage"
            map[type] = button
            map[name] = "view_live"
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 直播间底部按钮点击打点
     */
    @JvmStatic
    fun reportBottomButtonClick(page: String, name: String) {
        try {
            val map = HashMap<String, String>()
            // The parameters page and name shadow the constants of the same names, so the keys are
            // qualified with LiveStaticUtil. An unqualified map[page] would use the argument as
            // the key. For example, ("liveBroadcastPage", "gift") yields {page=liveBroadcastPage,
            // type=button, name=gift}.
            map[LiveStaticUtil.page] = page
            map[type] = button
            map[LiveStaticUtil.name] = name
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /** 直播间弹窗按钮点击打点
     */
    @JvmStatic
    fun reportDialogButtonClickAltBottom(page: String, name: String) {
        try {
            val map = HashMap<String, String>()
            // Builds the same payload shape as reportBottomButtonClick, with the same shadowing
            // and qualification.
            map[LiveStaticUtil.page] = page
            map[type] = button
            map[LiveStaticUtil.name] = name
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    /**
     * 推流相关打点
     */
    @JvmStatic
    fun reportPushLive(@AcType actionConfig: String, bean: PushLiveStaticBean) {
        try {
            // Like reportEnterLoginPage, the fields travel inside the PushLiveStaticBean. The
            // bean's pageName, which defaults to liveStreamingPage, goes to StatisEventBase.
            val act = StatisBean().apply {
                setActionType(actionConfig)
                setData(bean)
            }
            StatisReporter.report(act)
        } catch (e: Exception) {
            ErrorLogger.log("reportPushLiveStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportLivePlayback(@AcType actionConfig: String, bean: LivePlaybackStaticBean) {
        try {
            // Flattens the bean with toParamMap and sends it through CollectHelper instead of
            // StatisReporter, although the bean is a StatisEventBase.
            CollectHelper.report(actionConfig, bean.toParamMap(), null)
        } catch (e: Exception) {
            ErrorLogger.log("reportLivePlaybackStatistics", e, TAG)
        }
    }


    @JvmStatic
    fun reportEnterChoosePhotoPage() {
        try {
            val map = HashMap<String, String>()
            // enter_page event whose only field is the page.
            map[page] = "choosePhotoInLiveStreamingPage"
            CollectHelper.report("enter_page", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setPushLiveSettingStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportEnterEditTitlePage() {
        try {
            val map = HashMap<String, String>()
            // Same shape as reportEnterChoosePhotoPage for the edit-title page.
            map[page] = "editTitleInLiveStreamingPage"
            CollectHelper.report("enter_page", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setPushLiveSettingStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportEnterLivePage(liveId: String?, fromPage: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            // A null liveId or fromPage is sent as an empty string, so both keys are always
            // present.
            map["liveId"] = liveId ?: ""
            map[from_page] = fromPage ?: ""
            CollectHelper.report("enter_page", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickFollowUser(liveId: String?, smidTmp: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            // smid gets the caller's smidTmp, and name gets the constant value user.
            map[smid] = smidTmp ?: ""
            map[name] = user
            map["liveId"] = liveId ?: ""
            CollectHelper.report("follow", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickUnfollowUser(liveId: String?, smidTmp: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[smid] = smidTmp ?: ""
            map[name] = user
            map["liveId"] = liveId ?: ""
            // Identical to reportClickFollowUser except for the unfollow action.
            CollectHelper.report("unfollow", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickMapping() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            // Mirror click. This event carries type=button.
            map[name] = "mirror"
            map[type] = button
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickGlueCancel() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            // Carries only page and name, with no type key, unlike most click events here.
            map[name] = "clear"
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickTinkering() {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            // Same shape as reportClickGlueCancel, with name=recover.
            map[name] = "recover"
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportConfirmConnect(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // Click sent as name=anchorWindowsPackup along with the room's liveId.
            map[name] = "anchorWindowsPackup"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportStartConnect(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // The start-connect click is sent as voiceConnect with liveId.
            map[name] = "voiceConnect"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportConnectionEnd(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // End-connection confirm. Its pair is reportConnectionEndCancel, which differs only in
            // the Think suffix of the name.
            map[name] = "anchorEndConnectFinish"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportConnectionEndCancel(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "anchorEndConnectThink"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportAccpetConnetFinish(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // Accept and reject in the confirm step differ only in the name: confirmConnectAccept
            // versus confirmConnectThink.
            map[name] = "confirmConnectAccept"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportRejectConnetFinish(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "confirmConnectThink"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportAccpetConnet(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // Sends the same name, fields and action as reportStartConnect, so the two produce
            // identical events.
            map[name] = "voiceConnect"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportHangUpConnect(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            // The hang-up pair uses the waitEnd names: waitEndFinish here and waitEndThink in
            // reportHangRejectConnect.
            map[name] = "waitEndFinish"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportHangRejectConnect(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = button
            map[name] = "waitEndThink"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("click", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickLike(targetId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            // Sent as a favor action. The id goes under target_id rather than liveId, and type is
            // liveBroadcast instead of button.
            map[type] = "liveBroadcast"
            map["target_id"] = targetId ?: ""
            CollectHelper.report("favor", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickShare(liveId: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map[type] = "liveBroadcast"
            // Share action with both type and name set to liveBroadcast.
            map[name] = "liveBroadcast"
            map["liveId"] = liveId ?: ""
            CollectHelper.report("share", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    @JvmStatic
    fun reportLeaveLiveRoom(liveId: String?, duration: String?) {
        try {
            val map = HashMap<String, String>()
            map[page] = liveBroadcastPage
            map["liveId"] = liveId ?: ""
            // A missing duration is sent as 0 rather than empty, unlike the other null-defaulted
            // fields in this object.
            map["duration"] = duration ?: "0"
            CollectHelper.report("leave_page", map, null, false)
        } catch (e: Exception) {
            ErrorLogger.log("setLiveViewerStatistics", e, TAG)
        }
    }

    /**
     * Playback event fields, all optional. In this object the bean is only used through toParamMap
     * in reportLivePlayback.
     */
    data class LivePlaybackStaticBean(
            val liveId: String? = null,
            val duration: String? = null,
            val type: String? = null,
            val name: String? = null,
            val target_id: String? = null
    ) : StatisEventBase("replayBroadcastPage") {
        /**
         * Null fields are left out of the map entirely rather than sent empty, and page is then
         * always set to replayBroadcastPage. For example, LivePlaybackStaticBean(liveId = "7",
         * name = "x") yields {liveId=7, name=x, page=replayBroadcastPage}.
         */
        fun toParamMap(): Map<String, String> {
            val bundle = mutableMapOf<String, String>()
            liveId?.let {
                bundle["liveId"] = liveId
            }
            duration?.let {
                bundle["duration"] = duration
            }
            type?.let {
                // The type and name properties shadow the outer constants, so these keys are
                // qualified.
                bundle[LiveStaticUtil.type] = type
            }
            name?.let {
                bundle[LiveStaticUtil.name] = name
            }
            target_id?.let {
                bundle["target_id"] = target_id
            }
            // page is not shadowed inside this class, so it resolves to the outer private
            // constant. No field writes a page key, so nothing overrides this value.
            bundle[page] = "replayBroadcastPage"
            return bundle
        }
    }

    /**
     * pageName defaults to liveStreamingPage and is passed to StatisEventBase. The bean reaches
     * StatisReporter only through reportPushLive.
     */
    data class PushLiveStaticBean(
            val pageName: String = "liveStreamingPage",
            val name: String? = null,
            val duration: String? = null,
            val type: String? = null,
            val liveId: String? = null
    ) : StatisEventBase(pageName)

    /**
     * Source page and position for reportEnterLoginPage. pageName is required, while from_page and
     * from_position may be null.
     */
    data class EnterLoginPageBean(
            val pageName: String,
            val from_page: String?,
            val from_position: String?
    ) : StatisEventBase(pageName)

    @JvmStatic
    fun reportClickLivePreview() {
        try {
            val map = HashMap<String, String>()
            // Reported against page live, the same page as the banner events, not livePreviewPage.
            map[name] = "livePreview"
            map[type] = button
            map[page] = "live"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationBanner", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickPreview() {
        try {
            val map = HashMap<String, String>()
            // Preview-page clicks. This one and reportClickListPreview differ only in the name
            // value.
            map[page] = livePreviewPage
            map[type] = button
            map[name] = "preview"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

    @JvmStatic
    fun reportClickListPreview() {
        try {
            val map = HashMap<String, String>()
            map[page] = livePreviewPage
            map[type] = button
            // The list-entry variant, sent as name=listPreview on livePreviewPage.
            map[name] = "listPreview"
            CollectHelper.report("click", map, null)
        } catch (e: Exception) {
            ErrorLogger.log("reportReservationOrder", e, TAG)
        }
    }

}
