/*
 * Thin static wrappers: the signed-in state reads go straight to UserSession, and the page openers
 * build ARouter routes by path. Several pairs of names (isLogin and isLoggedIn, getToken and
 * getUserToken, openCustomerService and toCustomPage) give the same result. The login openers that
 * take an Activity attach an ORIGIN_EXT bundle from originExt naming the screen and position that
 * asked. The openers with no Activity add FLAG_ACTIVITY_NEW_TASK instead, as Android needs when an
 * activity is started from a context that is not an activity.
 */
package cn.garbevel.common.arouter.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.account.UserSession;
import cn.garbevel.common.bean.TrackLoginInfo;

import com.alibaba.android.arouter.launcher.ARouter;

/** The signed-in user (from UserSession) and the login, profile and service pages, as the modules call them. */
public class UserRouter {

    protected UserRouter() {
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserSession.isLogin();
    }

    public static long getMid() {
        return UserSession.getMid();
    }

    /**
     * The cast keeps only the low 32 bits of the mid, so a mid above Integer.MAX_VALUE wraps:
     * 2147483648 comes back as -2147483648.
     */
    public static int getUserId() {
        return (int) UserSession.getMid();
    }

    public static String getToken() {
        return UserSession.getToken();
    }

    public static String getUserToken() {
        return UserSession.getToken();
    }

    public static boolean hasBoundPhone() {
        return UserSession.isPhoneBound();
    }

    public static boolean isCloudMode() {
        return UserSession.isCloudMaterialMode();
    }

    public static void setCloudMode(boolean on) {
        UserSession.setCloudMaterialMode(on);
    }

    public static void toLogin() {
        ARouter.getInstance().build("/user/login").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void toLogin(Activity activity, String fromPage, String fromPosition) {
        ARouter.getInstance().build("/user/login").withBundle("ORIGIN_EXT", originExt(fromPage, fromPosition, null))
                .navigation(activity);
    }

    /**
     * navigation with a requestCode starts the login for a result, so the activity's
     * onActivityResult receives this requestCode when the login page closes.
     */
    public static void toLogin(Activity activity, int requestCode, String fromPage, String fromPosition, TrackLoginInfo info) {
        ARouter.getInstance().build("/user/login").withBundle("ORIGIN_EXT", originExt(fromPage, fromPosition, info))
                .navigation(activity, requestCode);
    }

    /**
     * Passes no tracking info, so the ORIGIN_EXT bundle holds only FROM_PAGE and FROM_POSITION.
     */
    public static void jumpToLogin(Activity activity, int requestCode, String fromPage, String fromPosition) {
        toLogin(activity, requestCode, fromPage, fromPosition, null);
    }

    public static void jumpToUserPage(long mid) {
        ARouter.getInstance().build("/user/person_main").withLong("midKey", mid)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void openCustomerService() {
        ARouter.getInstance().build("/user/customer_service").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void toCustomPage() {
        openCustomerService();
    }

    /**
     * FROM_PAGE and FROM_POSITION are always put, even when null. KEY_ORIGIN_TRACK_LOGIN_INFO is
     * put only for a non-null info, so the login page finds the key absent rather than mapped to
     * null.
     */
    private static Bundle originExt(String fromPage, String fromPosition, TrackLoginInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_PAGE", fromPage);
        bundle.putString("FROM_POSITION", fromPosition);
        if (info != null) {
            bundle.putSerializable("KEY_ORIGIN_TRACK_LOGIN_INFO", info);
        }
        return bundle;
    }
}
