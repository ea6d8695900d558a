/*
 * Turns a link string into an in-app screen. navigateToUrl parses the link and sends anything
 * without a scheme, or on another host, to openWebUrl. For a link on the app's own host, it maps
 * the exact path to an NgRouterType number and then dispatches on that number. Each branch reads
 * its own query parameters and opens a screen through ARouter, ActivityLauncher, a start method or
 * a plain Intent, while the home-tab branches post a tab_change event and start MainActivity.
 * RouterUtilsImpl holds the host, path and query-key strings this two-stage lookup matches
 * against, and any exception from a branch is caught and logged in navigateToUrl.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.MediaLogger
import android.text.TextUtils
import app.account.UserSession
import launcher.ActivityLauncher
import cn.garbevel.common.arouter.pageforward.PageForwardProvide
import cn.garbevel.common.bean.AutoJump
import cn.garbevel.common.bean.album.ProductAlbumArgBean
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.discover.activity.PlayerCreatorDetailActivity
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity
import cn.garbevel.lanvabex.main.MainActivity
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity
import cn.garbevel.lanvabex.me.activity.MessageActivity
import cn.garbevel.lanvabex.me.activity.PersonMainActivity
import cn.garbevel.lanvabex.me.activity.SubFansActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talmevo.jsbridge.WebViewBuilder

/**
 * ARouter registers this PageForwardProvide implementation under /router/forward, the path it is
 * looked up by.
 */
@Route(path = "/router/forward")
class ForwardRouter : PageForwardProvide {
    override fun navigateToUrl(context: Context, url: String?) {
        try {
            if (!TextUtils.isEmpty(url)) {
                val uri = Uri.parse(url)
                val protocol = uri.scheme
                val host = uri.host
                val path = uri.path
                // The host must equal HOST exactly and some scheme must be present, otherwise the
                // link is treated as a web page; any non-empty scheme passes, so a custom scheme
                // with this host is still routed in-app.
                if (!TextUtils.equals(host, RouterUtilsImpl.HOST) || TextUtils.isEmpty(protocol)) {
                    openWebUrl(context, url)
                    return
                }
                // Paths are compared with String equality, so case and trailing slashes matter:
                // /lanvabex/user/wallet/ maps to -1 and reaches the web fallback in the else
                // branch below, because -1 matches no NgRouterType constant.
                val routerType: Int = when (path) {
                    RouterUtilsImpl.MAIN_TEMPLATE_NEW -> NgRouterType.MAIN_TEMPLATE_NEW
                    RouterUtilsImpl.MAIN_ACTIVITY_RANK -> NgRouterType.MAIN_ACTIVITY_RANK
                    RouterUtilsImpl.MAIN_USER_SUBSCRIBE -> NgRouterType.MAIN_USER_SUBSCRIBE
                    "/lanvabex" -> NgRouterType.MAIN
                    RouterUtilsImpl.MAIN_HOME_INDEX -> NgRouterType.MAIN_HOME_INDEX_NEW
                    RouterUtilsImpl.MAIN_USER_ASSISTANT -> NgRouterType.MAIN_MESSAGE_ASSISTANT_NEW
                    RouterUtilsImpl.MAIN_CUSTOMER -> NgRouterType.MAIN_CUSTOMER
                    RouterUtilsImpl.MAIN_NOTIFICATION_CENTER -> NgRouterType.MAIN_NOTIFICATION_CENTER
                    RouterUtilsImpl.MAIN_MUSIC -> NgRouterType.MAIN_MUSIC
                    RouterUtilsImpl.MAIN_LIVE_RESERVE_DETAILS -> NgRouterType.MAIN_LIVE_RESERVE_DETAILS
                    RouterUtilsImpl.MAIN_ACTIVITY_USER_ALBUMS -> NgRouterType.MAIN_ACTIVITY_USER_ALBUMS
                    RouterUtilsImpl.MAIN_USER_FANS -> NgRouterType.MAIN_USER_FANS
                    RouterUtilsImpl.MAIN_USER_ALBUMS -> NgRouterType.MAIN_USER_ALBUMS
                    RouterUtilsImpl.MAIN_PLAYER -> NgRouterType.MAIN_PLAYER
                    RouterUtilsImpl.MAIN_LIVE_ROOM -> NgRouterType.MAIN_LIVE_ROOM
                    RouterUtilsImpl.MAIN_PHOTO -> NgRouterType.MAIN_PHOTO
                    RouterUtilsImpl.MAIN_HOME_SUBSCRIBE -> NgRouterType.MAIN_HOME_SUBSCRIBE
                    RouterUtilsImpl.MAIN_USER_WALLET -> NgRouterType.MAIN_USER_WALLET
                    RouterUtilsImpl.MAIN_ACTIVITY_DETAIL -> NgRouterType.MAIN_ACTIVITY_DETAIL
                    RouterUtilsImpl.MAIN_MESSAGE_FOLLOW_NEW -> NgRouterType.MAIN_MESSAGE_FOLLOW_NEW
                    RouterUtilsImpl.MAIN_SUBJECT_DETAIL -> NgRouterType.MAIN_SUBJECT_DETAIL
                    RouterUtilsImpl.MAIN_ACTIVITY_AUTHOR_RANK -> NgRouterType.MAIN_ACTIVITY_AUTHOR_RANK
                    RouterUtilsImpl.MAIN_MESSAGE_PRAISE_AND_SHARE_NEW -> NgRouterType.MAIN_MESSAGE_PRAISE_AND_SHARE_NEW
                    RouterUtilsImpl.MAIN_MESSAGE_COMMENT_NEW -> NgRouterType.MAIN_MESSAGE_COMMENT_NEW
                    RouterUtilsImpl.MAIN_ALBUM_EDIT -> NgRouterType.MAIN_ALBUM_EDIT
                    RouterUtilsImpl.MAIN_HOME_ME -> NgRouterType.MAIN_HOME_ME
                    RouterUtilsImpl.MAIN_ACTIVITY_GUILDE_NEWCOMER -> NgRouterType.MAIN_ACTIVITY_GUILDE_NEWCOMER
                    else -> -1
                }
                when (routerType) {
                    // source_type is sent on as the from extra, and any missing parameter is
                    // passed as null.
                    NgRouterType.MAIN_TEMPLATE_NEW -> {
                        val activityId = uri.getQueryParameter("activity_id")
                        val templateId = uri.getQueryParameter("template_id")
                        val sourceType = uri.getQueryParameter("source_type")
                        ARouter.getInstance()
                        ARouter.getInstance().build("/template/tem_preview").withString("activity_id", activityId)
                            .withString("template_id", templateId)
                            .withString("from", sourceType).navigation()
                    }
                    NgRouterType.MAIN_ALBUM_EDIT -> routeProductAlbum(context, uri)
                    NgRouterType.MAIN_SUBJECT_DETAIL -> routeTopic(uri)
                    NgRouterType.MAIN_ACTIVITY_RANK -> routeRankingList(uri)
                    NgRouterType.MAIN_ACTIVITY_AUTHOR_RANK -> {
                        val activityId = uri.getQueryParameter("activity_id")
                        ARouter.getInstance()
                        ARouter.getInstance().build("/activity/author_list_act").withString("ac_id", activityId).navigation()
                    }
                    NgRouterType.MAIN_ACTIVITY_DETAIL -> {
                        val detailActivityId = uri.getQueryParameter("activity_id")
                        ARouter.getInstance()
                        ARouter.getInstance().build("/activity/detail").withString("activity_id", detailActivityId)
                            .navigation()
                    }
                    NgRouterType.MAIN_ACTIVITY_GUILDE_NEWCOMER -> {
                        val newcomerId = uri.getQueryParameter("activity_id")
                        ARouter.getInstance()
                        ARouter.getInstance().build("/activity/guide_newcomer")
                            .withString("ac_id", newcomerId).navigation()
                    }
                    // A signed-out session gets no navigation and no web fallback, so the link is
                    // dropped without any message.
                    NgRouterType.MAIN_USER_WALLET -> {
                        if (UserSession.isLoggedIn()) {
                            ARouter.getInstance()
                            ARouter.getInstance().build("/wallet/home").navigation()
                        }
                    }
                    NgRouterType.MAIN_ACTIVITY_USER_ALBUMS -> routeAuthorWorks(uri)
                    NgRouterType.MAIN_PLAYER -> routePlayer(context, uri)
                    NgRouterType.MAIN_USER_ALBUMS -> {
                        val userAlbumsMid = uri.getQueryParameter("mid")
                        // mid is required here: a missing or non-numeric value throws and ends in
                        // the outer catch, so no screen opens.
                        PersonMainActivity.startWithMid(context, userAlbumsMid.toLong())
                    }
                    NgRouterType.MAIN_LIVE_ROOM -> routeLive(uri)
                    NgRouterType.MAIN_LIVE_RESERVE_DETAILS -> {
                        // liveId stays a string here, unlike the anchor route in routeLive, and
                        // transmit_model is sent as null.
                        val liveId = uri.getQueryParameter(RouterUtilsImpl.LIVE_ID)
                        ARouter.getInstance()
                        ARouter.getInstance().build("/live/reservation_detail")
                            .withString("liveid_key", liveId)
                            .withSerializable("transmit_model", null).navigation()
                    }
                    // The fans path opens the follow list, and the subscribe path below opens the
                    // fans list. A mid in the link wins; without one the signed-in user's mid is
                    // used, and with neither nothing opens. A non-numeric mid throws to the outer
                    // catch.
                    NgRouterType.MAIN_USER_FANS -> {
                        val midStr = uri.getQueryParameter(RouterUtilsImpl.MID)
                        if (!TextUtils.isEmpty(midStr)) {
                            SubFansActivity.startFollowList(context, midStr.toLong())
                        } else if (UserSession.getUser() != null) {
                            SubFansActivity.startFollowList(context, UserSession.getUser().mid)
                        }
                    }
                    NgRouterType.MAIN_USER_SUBSCRIBE -> {
                        val fan = uri.getQueryParameter(RouterUtilsImpl.MID)
                        if (!TextUtils.isEmpty(fan)) {
                            SubFansActivity.startFansList(context, fan.toLong())
                        } else if (UserSession.getUser() != null) {
                            SubFansActivity.startFansList(context, UserSession.getUser().mid)
                        }
                    }
                    NgRouterType.MAIN_NOTIFICATION_CENTER -> {
                        val sys = uri.getQueryParameter("sys")
                        val com = uri.getQueryParameter("com")
                        // Both values must be present for either to be used; if one is missing,
                        // both go as 0. Example: sys=3 with no com launches MessageActivity with 0
                        // and 0, while a non-numeric value throws to the outer catch.
                        if (!TextUtils.isEmpty(sys)
                            && !TextUtils.isEmpty(com)
                        ) {
                            MessageActivity.launch(context, sys.toLong(), com.toLong())
                        } else {
                            MessageActivity.launch(context, 0, 0)
                        }
                    }
                    NgRouterType.MAIN_CUSTOMER -> {
                        val customServiceCenterIntent = Intent(
                            context,
                            CustomServiceActivity::class.java
                        )
                        // Starting an activity from a Context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK. Assigning flags replaces any other flags on this
                        // Intent.
                        customServiceCenterIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(customServiceCenterIntent)
                    }
                    NgRouterType.MAIN_PHOTO -> ActivityLauncher.openPhotoAlbum(context)
                    NgRouterType.MAIN_MUSIC -> {
                        // Only an Activity context opens the music screen; from any other Context
                        // this route does nothing.
                        if (context is Activity) ActivityLauncher.openMusic(
                            context,
                            0,
                            uri.getQueryParameter("ref")
                        )
                    }
                    // The bare "/lanvabex" path is recognised but does nothing, which keeps it from
                    // reaching the web fallback.
                    NgRouterType.MAIN -> {
                    }
                    // These four routes send the link's own path unchanged as the ARouter route,
                    // so the link path and the registered route must be the same string. The log
                    // line records each such link at error level together with its badge.
                    NgRouterType.MAIN_MESSAGE_FOLLOW_NEW, NgRouterType.MAIN_MESSAGE_PRAISE_AND_SHARE_NEW, NgRouterType.MAIN_MESSAGE_ASSISTANT_NEW, NgRouterType.MAIN_MESSAGE_COMMENT_NEW -> {
                        val badge = uri.getQueryParameter("badge")
                        xLog.e(
                            "RouterUtilsImpl",
                            ">>>>scheme=$protocol,host=$host,path=$path,badge=$badge"
                        )
                        ARouter.getInstance()
                        ARouter.getInstance().build(path).withString("badge", badge).navigation()
                    }
                    NgRouterType.MAIN_HOME_INDEX_NEW -> {
                        // topic_name is null when the link lacks it and is passed into AutoJump as
                        // it is.
                        val name =
                            if (ObjectUtils.isNotEmpty(uri)) uri.getQueryParameter("topic_name") else ""
                        // The event is posted before MainActivity is started; when the current
                        // context already is MainActivity, posting the event is the only action
                        // taken.
                        LiveEventBus.get<Any>("tab_change")
                            .post(AutoJump(0, 1, name, true))
                        if (context !is MainActivity) {
                            MainActivity.startMainActivity(context)
                        }
                    }
                    NgRouterType.MAIN_HOME_SUBSCRIBE -> {
                        LiveEventBus.get<Any>("tab_change")
                            .post(AutoJump(0, 0))
                        if (context !is MainActivity) {
                            MainActivity.startMainActivity(context)
                        }
                    }
                    NgRouterType.MAIN_HOME_ME -> {
                        LiveEventBus.get<Any>("tab_change")
                            .post(AutoJump(1, 0))
                        if (context !is MainActivity) {
                            MainActivity.startMainActivity(context)
                        }
                    }
                    else -> {
                        openWebUrl(context, url)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from parsing or from a branch, such as a bad number, ends routing
            // here. It is logged, and the caller sees no result and no rethrow.
            MediaLogger.error(e, StringBuilder("RouterUtils error:"), "RouterUtils")
        }
    }

    /**
     * Ignores the link format entirely and always opens the subject page, with a fixed subjectPage
     * tag as the last argument.
     */
    override fun navigateTo(context: Context, url: String, type: String) {
        ActivityLauncher.openSubjectPage(context, url, type, "subjectPage")
    }

    private fun routeProductAlbum(context: Context, uri: Uri) {
        val activityId = uri.getQueryParameter("activity_id")
        val albumId = uri.getQueryParameter("album_id")
        val sourceId = uri.getQueryParameter("source_type")
        // An empty or missing album_id becomes 0, but a non-numeric one throws out to the catch in
        // navigateToUrl.
        val albumID: Long = if (TextUtils.isEmpty(albumId)) 0 else albumId.toLong()
        val productAlbumArgBean = ProductAlbumArgBean()
        productAlbumArgBean.activityID = activityId
        productAlbumArgBean.activityAlbumId = albumID
        // source_type is optional: a missing or non-numeric value is swallowed, and sourceType
        // keeps whatever the bean already holds.
        try {
            productAlbumArgBean.sourceType = sourceId.toInt()
        } catch (e: Exception) {
        }
        ActivityLauncher.openProductAlbum(
            context,
            productAlbumArgBean
        )

    }

    private fun routeTopic(uri: Uri) {
        val id = uri.getQueryParameter("subject_id")
        var fromPage = uri.getQueryParameter("ref")
        var fromPosition: String? = null

        // ref must be present, since the non-null assertion throws otherwise and routing ends in
        // the catch of navigateToUrl. banner becomes recommend with position top_banner, and play
        // becomes dynamicSharePage with position subject. Any other ref passes unchanged with a
        // null position.
        if (fromPage!!.equals("banner", ignoreCase = true)) {
            fromPage = "recommend"
            fromPosition = "top_banner"
        } else if (fromPage.equals("play", ignoreCase = true)) {
            fromPage = "dynamicSharePage"
            fromPosition = "subject"
        }
        ARouter.getInstance()
        ARouter.getInstance().build("/topic/detail").withString("topic_id", id)
            .withString("from_page", fromPage)
            .withString("from_position", fromPosition)
            .navigation()
    }


    private fun routeRankingList(uri: Uri) {
        val actvityId = uri.getQueryParameter("activity_id")
        // The tab parameter is sent as rank_type. Both values may be null and are not checked.
        val type = uri.getQueryParameter("tab")
        ARouter.getInstance()
        ARouter.getInstance().build("/activity/ranking_list_act").withString("actvity_id", actvityId)
            .withString("rank_type", type).navigation()

    }

    private fun routeAuthorWorks(uri: Uri) {
        val activityId = uri.getQueryParameter("activity_id")
        val mid = uri.getQueryParameter("mid")
        ARouter.getInstance()
        // Forwards activity_id and mid as unchecked strings under the upper-case keys ACTVITY_ID
        // and MID.
        ARouter.getInstance().build("/activity/author_works_list").withString("ACTVITY_ID", activityId)
            .withString("MID", mid).navigation()

    }

    private fun routePlayer(context: Context, uri: Uri) {
        // album_id, id, profile_mid and tpl_id are all required numbers. If any is missing or
        // non-numeric, the catch at the end swallows it without logging, and no player opens.
        try {
            val albumId = uri.getQueryParameter("album_id").toLong()
            val vid = uri.getQueryParameter("id").toLong()
            val profileMid = uri.getQueryParameter("profile_mid").toLong()
            val tplId = uri.getQueryParameter("tpl_id").toLong()
            val ref = uri.getQueryParameter("ref")
            val subject_id = uri.getQueryParameter("subject_id")
            val play_type = uri.getQueryParameter("play_type")
            val bubble = uri.getQueryParameter("bubble")
            // REF is also the key ref, so fromPage always holds the same value as ref. REF1 reads
            // ref_pos.
            val fromPage = uri.getQueryParameter(RouterUtilsImpl.REF)
            val fromPosition = uri.getQueryParameter(RouterUtilsImpl.REF1)
            // A play_type of 0 selects the creator detail screen, whose bubble flag is true only
            // for bubble=1. Any other or absent play_type opens PlayerDetailActivity, which takes
            // no bubble flag.
            if (TextUtils.equals(play_type, "0")) {
                PlayerCreatorDetailActivity.launch(
                    vid,
                    profileMid,
                    albumId,
                    tplId,
                    context,
                    ref,
                    subject_id,
                    fromPage,
                    fromPosition,
                    TextUtils.equals(bubble, "1"),
                )
            } else {

                PlayerDetailActivity.startPlayerSimple(
                    vid,
                    profileMid,
                    albumId,
                    tplId,
                    context,
                    ref,
                    subject_id,
                    fromPage,
                    fromPosition
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The paths here are matched exactly against Uri.path and HOST against Uri.host, while the
     * last four names are query-parameter keys. Changing a path string changes which links are
     * routed in-app and which fall back to the web view.
     */
    private object RouterUtilsImpl {
        const val MAIN_HOME_ME = "/lanvabex/home/me"
        const val MAIN_HOME_SUBSCRIBE = "/lanvabex/home/subscribe"
        const val MAIN_HOME_INDEX = "/lanvabex/home/index"
        const val MAIN_ACTIVITY_DETAIL = "/lanvabex/activity/detail"
        const val MAIN_ACTIVITY_RANK = "/lanvabex/activity/album_rank"
        const val MAIN_ALBUM_EDIT = "/lanvabex/album/edit"
        const val MAIN_SUBJECT_DETAIL = "/lanvabex/subject/detail"
        const val MAIN_ACTIVITY_AUTHOR_RANK = "/lanvabex/activity/author_rank"
        const val MAIN_ACTIVITY_USER_ALBUMS = "/lanvabex/activity/user_albums"
        const val MAIN_ACTIVITY_GUILDE_NEWCOMER = "/lanvabex/activity/guilde_newcomer"
        const val MAIN_PLAYER = "/lanvabex/album/detail"
        const val MAIN_USER_ALBUMS = "/lanvabex/user/albums"
        const val MAIN_LIVE_ROOM = "/lanvabex/live/room"
        const val MAIN_LIVE_RESERVE_DETAILS = "/lanvabex/live/reservation"
        const val MAIN_USER_SUBSCRIBE = "/lanvabex/user/subscribe"
        const val MAIN_USER_FANS = "/lanvabex/user/fans"
        const val MAIN_NOTIFICATION_CENTER = "/lanvabex/user/notification"
        const val MAIN_CUSTOMER = "/lanvabex/user/customer"
        const val MAIN_PHOTO = "/lanvabex/user/photo_album"
        const val MAIN_MUSIC = "/lanvabex/user/music"
        const val MAIN_TEMPLATE_NEW = "/lanvabex/template/preview"
        const val MAIN_MESSAGE_FOLLOW_NEW = "/lanvabex/message/follow"
        const val MAIN_MESSAGE_PRAISE_AND_SHARE_NEW = "/lanvabex/message/praise_share"
        const val MAIN_MESSAGE_COMMENT_NEW = "/lanvabex/message/comment"
        const val MAIN_USER_ASSISTANT = "/lanvabex/user/assistant"
        const val MAIN_USER_WALLET = "/lanvabex/user/wallet"

        const val HOST = "wx.app.example"
        const val LIVE_ID = "live_id"
        const val REF = "ref"
        const val REF1 = "ref_pos"
        const val MID = "mid"
    }

    // Route kinds that a link path is mapped to before dispatching
    private object NgRouterType {
        /**
         * Only distinctness matters here: each value appears once in the dispatch, and -1 is left
         * for unmatched paths.
         */
        const val MAIN_HOME_SUBSCRIBE = 0
        const val MAIN_HOME_ME = 1
        const val MAIN_SUBJECT_DETAIL = 2
        const val MAIN_ACTIVITY_DETAIL = 3
        const val MAIN_ACTIVITY_RANK = 4
        const val MAIN_ALBUM_EDIT = 5
        const val MAIN_PLAYER = 6
        const val MAIN_ACTIVITY_AUTHOR_RANK = 7
        const val MAIN_ACTIVITY_USER_ALBUMS = 8
        const val MAIN_USER_ALBUMS = 9
        const val MAIN_LIVE_ROOM = 10
        const val MAIN_LIVE_RESERVE_DETAILS = 11
        const val MAIN_USER_SUBSCRIBE = 12
        const val MAIN_USER_FANS = 13
        const val MAIN_NOTIFICATION_CENTER = 14
        const val MAIN_CUSTOMER = 15
        const val MAIN_PHOTO = 16
        const val MAIN_MUSIC = 17
        const val MAIN_TEMPLATE_NEW = 18
        const val MAIN_HOME_INDEX_NEW = 19
        const val MAIN = 20
        const val MAIN_USER_WALLET = 21
        const val MAIN_ACTIVITY_GUILDE_NEWCOMER = 22
        const val MAIN_MESSAGE_COMMENT_NEW = 23
        const val MAIN_MESSAGE_FOLLOW_NEW = 24
        const val MAIN_MESSAGE_PRAISE_AND_SHARE_NEW = 25
        const val MAIN_MESSAGE_ASSISTANT_NEW = 26
    }

    /**
     * No setup happens here; navigateToUrl does not rely on anything prepared beforehand.
     */
    override fun init(context: Context) {
    }

    private fun openWebUrl(context: Context, url: String?) {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        // Only http and https, in any letter case, open the web view. A null scheme or any other
        // scheme is dropped without a message.
        if (scheme != null) {
            if (scheme.equals("http", ignoreCase = true) || scheme.equals(
                    "https",
                    ignoreCase = true
                )
            ) {
                WebViewBuilder().from(context).url(url).title("").extraBusinessInfo("").build()
            }
        }
    }


    private fun routeLive(uri: Uri) {
        val liveId = uri.getQueryParameter(RouterUtilsImpl.LIVE_ID)
        val middStr = uri.getQueryParameter(RouterUtilsImpl.MID)
        // mid is parsed as Long. A non-numeric value throws, and the outer catch ends routing.
        val mid: Long = if (!TextUtils.isEmpty(middStr)) middStr.toLong() else 0
        // The anchor screen opens only when the link's mid is non-zero and equals the session's
        // own mid. Example: a session mid of 42 with mid=42 goes to /live/anchor, while mid=7 or
        // no mid goes to the viewer.
        if (UserSession.getMid() == mid && mid != 0L) {
            try {
                // The anchor route needs liveId as a Long. A missing or non-numeric id is caught
                // and printed here, and nothing opens.
                val liveIdValue = liveId.toLong()
                ARouter.getInstance()
                ARouter.getInstance().build("/live/anchor")
                    .withLong("liveid_key", liveIdValue).navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ARouter.getInstance()
            // The viewer route passes liveId as an unparsed string, which may be null, and sends
            // from_page_key as null.
            ARouter.getInstance().build("/live/viewer")
                .withString("liveid_key", liveId).withString(
                    "from_page_key",
                    null
                ).navigation()
        }
    }

}
