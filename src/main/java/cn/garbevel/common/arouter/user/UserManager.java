/*
 * A static bridge for live-room code. Login state, ids, token, nickname and avatar all come from
 * UserSession. The followed-live ids are kept in a preference string, and ARouter opens the login,
 * phone binding and user home pages.
 */
package cn.garbevel.common.arouter.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import analytics.Analytics;
import app.account.UserSession;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.me.UserInfoBean;

import com.alibaba.android.arouter.launcher.ARouter;

/** The signed-in user as the live rooms read it (from UserSession), and the user pages they open. */
public final class UserManager {

    /**
     * Preference key of the followed-live id string.
     */
    private static final String FOLLOWED_LIVE_IDS = "live_followed_live_ids";

    private UserManager() {
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    public static long getMid() {
        return UserSession.getMid();
    }

    public static long getUid() {
        return UserSession.getMid();
    }

    public static long getUserId() {
        return UserSession.getMid();
    }

    /**
     * The cast keeps only the low 32 bits, so a mid above Integer.MAX_VALUE, such as 2147483648,
     * comes out as -2147483648.
     */
    public static int getCurrentMid() {
        return (int) UserSession.getMid();
    }

    public static String getToken() {
        return UserSession.getToken();
    }

    public static String getNickName() {
        UserInfoBean.UserDate user = UserSession.getUser();
        // Gives an empty string when no user is signed in or the nickname is null; getAvatar does
        // the same for the avatar URL.
        return user == null || user.getNick() == null ? "" : user.getNick();
    }

    public static String getAvatar() {
        UserInfoBean.UserDate user = UserSession.getUser();
        return user == null || user.getHurl() == null ? "" : user.getHurl();
    }

    public static boolean isPhoneBound() {
        return UserSession.isPhoneBound();
    }

    /** The lives whose anchor was followed from the room, as "#id1#id2". */
    public static String getFollowedLiveIds() {
        String ids = Analytics.getString(FOLLOWED_LIVE_IDS);
        // A stored null becomes an empty string, so callers can append to it or search it without
        // a null check.
        return ids == null ? "" : ids;
    }

    public static void setFollowedLiveIds(String ids) {
        // Stores the string as given; keeping the "#id" format is up to the caller.
        Analytics.putString(FOLLOWED_LIVE_IDS, ids);
    }

    /** Opens the login page; its result comes back to activity under requestCode. */
    public static void login(Activity activity, int requestCode, String fromPage, String fromPosition, TrackLoginInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_PAGE", fromPage);
        bundle.putString("FROM_POSITION", fromPosition);
        // The tracking info is added only when present.
        if (info != null) {
            bundle.putSerializable("KEY_ORIGIN_TRACK_LOGIN_INFO", info);
        }
        ARouter.getInstance().build("/user/login").withBundle("ORIGIN_EXT", bundle).navigation(activity, requestCode);
    }

    /** Opens the phone binding page; its result comes back to activity under requestCode. */
    public static void bindPhone(Activity activity, int requestCode, String fromPage) {
        ARouter.getInstance().build("/user/bind_phone").withString("from_page", fromPage).navigation(activity, requestCode);
    }

    public static void openUserHome(long mid) {
        // No activity is passed to navigation, so the new-task flag lets the page start from a
        // non-activity context.
        ARouter.getInstance().build("/user/person_main").withLong("midKey", mid)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }
}
