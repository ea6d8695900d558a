/*
 * Static gateway to the user module and to click and show analytics. Account queries and settings
 * go through one UserProvide that is looked up from ARouter at /user/manager on first use and
 * cached in a static field. Login and profile screens are opened by ARouter paths with the
 * NEW_TASK flag. Each report method builds a string map of page, type, name and ids, hands it to
 * CollectManager, and logs any exception rather than throwing it.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.garbevel.common.arouter.user.UserProvide;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.lanvabex.lib.ui.R;
import app.abtest.CollectManager;
import com.alibaba.android.arouter.launcher.ARouter;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public final class UserRouter {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Filled lazily by getUserProvider or ensureProvider and never reset in this class.
     */
    private static UserProvide userProvider;

    /**
     * Sends a click event for the comment guide button on dynamicSharePage. Optional keys are
     * added only when they carry a value: from_page and from_position when non-empty, aid and cid
     * when positive, serial_id and sign only when up is true. For example, videoID 0, id 42 and up
     * false yield page, type, cid=42 and name. The extra map goes to sendEvent beside params, with
     * false.
     */
    public static void reportCommentGuideClick(long videoID, long id, String serialID,
            String sign,
            HashMap map,
            boolean up,
            String fromPage, String fromPosition) {

        try {
            HashMap<String, String> params = new HashMap(10);
            params.put("page", "dynamicSharePage");
            params.put("type", "button");
            if (!TextUtils.isEmpty(fromPage)) {
                params.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                params.put("from_position", fromPosition);

            }
            if (videoID > 0L) {
                params.put("aid", String.valueOf(videoID));
            }
            if (id > 0L) {
                params.put("cid", String.valueOf(id));
            }

            if (up) {
                params.put("serial_id", serialID);
                params.put("sign", sign);
            }

            params.put("name", "out_comment_guide");
            CollectManager.sendEvent("click", params, map, false);

        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("comment"), "a");
        }

    }

    /**
     * This method and the other activity-taking ones use getUserProvider, which takes no lock,
     * unlike the synchronized accessors.
     */
    public static String getUserName(FragmentActivity activity) {
        return getUserProvider().getUserName(activity);
    }

    /**
     * Returns whatever the provider's getPhone gives for the activity.
     */
    public static String getUserAvatar(FragmentActivity activity) {
        return getUserProvider().getPhone(activity);
    }

    /**
     * Returns the provider's getNickname result under the class lock.
     */
    public synchronized static String getAccessToken() {
        ensureProvider();
        return userProvider.getNickname();
    }

    /**
     * Looks the provider up under the class lock and returns -1 only when none could be obtained;
     * the other synchronized accessors use the provider directly.
     */
    public static long getUserId() {
        synchronized (UserRouter.class) {
            ensureProvider();
            if (userProvider != null) {
                return userProvider.getUserId();
            }
        }
        return -1;
    }

    /**
     * Returns the provider's getAvatarUrl result.
     */
    public synchronized static String getSessionId() {
        ensureProvider();
        return userProvider.getAvatarUrl();
    }

    /**
     * Same lookup as ensureProvider, but it returns the instance.
     */
    private static UserProvide getUserProvider() {
        if (userProvider == null) {
            userProvider = (UserProvide) ARouter.getInstance().build("/user/manager").navigation();
        }
        return userProvider;
    }

    /**
     * Returns the provider's getAccessToken result.
     */
    public synchronized static String getUserMobile() {
        ensureProvider();
        return userProvider.getAccessToken();
    }

    private static void ensureProvider() {
        if (userProvider == null) {
            userProvider = (UserProvide) ARouter.getInstance().build("/user/manager").navigation();
        }
    }

    public synchronized static boolean isLoggedIn() {
        ensureProvider();
        return userProvider.isLogin();
    }

    /**
     * Returns the provider's isVip result.
     */
    public synchronized static boolean isVerified() {
        ensureProvider();
        return userProvider.isVip();
    }

    /**
     * Returns the same isLogin result as isLoggedIn.
     */
    public synchronized static boolean isMember() {
        ensureProvider();
        return userProvider.isLogin();
    }

    /**
     * Returns the provider's checkLogin result for the activity.
     */
    public static boolean isBlocked(FragmentActivity activity) {
        return getUserProvider().checkLogin(activity);
    }

    /**
     * Puts the origin page and position in a bundle under ORIGIN_EXT; NEW_TASK is set because
     * navigation is started without an activity.
     */
    public static void navigateToLogin(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_PAGE", str);
        bundle.putString("FROM_POSITION", str2);
        ARouter.getInstance().build("/user/login")
                .withBundle("ORIGIN_EXT", bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * Same as navigateToLogin, but the track info is added as a Serializable only when it is
     * non-null.
     */
    public static void navigateToLoginWithTrack(String fromPage, String fromPosition, TrackLoginInfo trackLoginInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_PAGE", fromPage);
        bundle.putString("FROM_POSITION", fromPosition);
        if (trackLoginInfo != null) {
            bundle.putSerializable("KEY_ORIGIN_TRACK_LOGIN_INFO", trackLoginInfo);
        }
        ARouter.getInstance().build("/user/login").withBundle("ORIGIN_EXT", bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * The origin page and position are both fixed to activityDetailPage, and the track info is put
     * even when null. Navigating with the activity and the request code returns the login result
     * to that activity's onActivityResult.
     */
    public static void navigateToLoginForResult(Activity activity, int loginRequestCode, TrackLoginInfo trackLoginInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_PAGE", "activityDetailPage");
        bundle.putString("FROM_POSITION", "activityDetailPage");
        bundle.putSerializable("KEY_ORIGIN_TRACK_LOGIN_INFO", trackLoginInfo);
        ARouter.getInstance().build("/user/login").withBundle("ORIGIN_EXT", bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(activity, loginRequestCode);
    }


    /**
     * withLong unboxes the Long, so a null id throws before any navigation.
     */
    public static void navigateToPersonMain(final Long valueOf) {
        ARouter.getInstance().build("/user/person_main")
                .withLong("midKey", valueOf)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * Same route as navigateToPersonMain, plus from_page and from_position extras.
     */
    public static void navigateToPersonMainFrom(final Long valueOf, String fromPage,
                                                String fromPosition) {
        ARouter.getInstance().build("/user/person_main")
                .withLong("midKey", valueOf)
                .withString("from_page", fromPage)
                .withString("from_position", fromPosition)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }


    /**
     * Does nothing for a null view. Otherwise Glide loads the Integer, as with a drawable resource
     * id, shows the placeholder in the meantime, and any error is logged under FloatViewMgr.
     */
    public static void loadImage(Context context, ImageView binding, Integer str) {
        if (binding == null) {
            return;
        }
        try {
            Glide.with(context).load((Object) str).placeholder(R.drawable.xng_place_holder_bg)
                    .into(binding);

        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("loadImage error:"), "FloatViewMgr");
        }
    }

    public static void reportNiceClick(Long aid, Long cid) {
        try {
            HashMap<String, String> params = new HashMap(10);
            params.put("page", "dailyNice");
            params.put("type", "album");
            // aid and cid are converted with toString, so a null one throws inside the try and is
            // logged, and no event is sent.
            params.put("aid", aid.toString());
            params.put("cid", cid.toString());
            params.put("name", "niceList");
            CollectManager.trackEvent("click", params);

        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("onDiscoverBannerClick"), "a");
        }
    }

    /**
     * These three wrappers differ only in the name they pass: todayNice, allNice and featured.
     */
    public static void reportTodayNiceClick(Long aid, Long cid) {
        reportNiceAlbumClick(aid, cid, "todayNice");
    }

    public static void reportDiscoverNiceAllClick(Long aid, Long cid) {
        reportNiceAlbumClick(aid, cid, "allNice");
    }

    public static void reportHomeWellChosenNiceClick(Long aid, Long cid) {
        reportNiceAlbumClick(aid, cid, "featured");
    }

    /** A click on an album card of the editor's picks page; name tells the section. */
    private static void reportNiceAlbumClick(Long aid, Long cid, String name) {
        try {
            HashMap<String, String> params = new HashMap(10);
            params.put("page", "nice");
            params.put("type", "album");
            // As in reportNiceClick, a null aid or cid ends in the catch, so no event is sent.
            params.put("aid", aid.toString());
            params.put("cid", cid.toString());
            params.put("name", name);
            CollectManager.trackEvent("click", params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("onDiscoverBannerClick"), "a");
        }
    }

    /**
     * Forwards unchanged to reportDiscoverBannerClick.
     */
    public static void reportHomeMoreWellChosenNiceClick(String page, String name) {
        reportDiscoverBannerClick(page, name);
    }

    /** A click on a button of a discover page (more picks, rankings). */
    public static void reportDiscoverBannerClick(String page, String name) {
        try {
            HashMap<String, String> params = new HashMap(10);
            params.put("page", page);
            params.put("type", "button");
            params.put("name", name);
            CollectManager.trackEvent("click", params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("onDiscoverBannerClick"), "a");
        }
    }

    /**
     * Show event with type slide_banner; reportBannerShow below matches it except that its type is
     * banner.
     */
    public static void reportDiscoverBannerShow(String page, String name) {
        try {
            HashMap<String, String> params = new HashMap(10);
            params.put("page", page);
            params.put("type", "slide_banner");
            params.put("name", name);
            CollectManager.trackEvent("show", params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("onDiscoverBannerShow"), "a");
        }
    }

    public static void reportBannerShow(String page, String name) {
        try {
            HashMap<String, String> params = new HashMap(20);
            params.put("page", page);
            params.put("type", "banner");
            params.put("name", name);
            CollectManager.trackEvent("show", params);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("onDiscoverBannerShow"), "a");
        }
    }

    /**
     * Calls the provider's showLogin with the activity.
     */
    public static void logout(FragmentActivity activity) {
        getUserProvider().showLogin(activity);
    }

    /**
     * Forwards the flag to the provider's setTesterMode.
     */
    public synchronized static void setOnlineStatus(boolean online) {
        ensureProvider();
        userProvider.setTesterMode(online);
    }

    /**
     * Forwards the flag to the provider's setDebugMode.
     */
    public synchronized static void setNotifyEnabled(boolean enable) {
        ensureProvider();
        userProvider.setDebugMode(enable);
    }

}
