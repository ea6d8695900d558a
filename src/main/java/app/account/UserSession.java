/*
 * Keeps the signed-in account's token, mid and profile in static fields, loads them from the
 * Analytics key-value store when the class is first used, and writes each change back to that
 * store. A login goes through saveWxLogin, which also pushes the token and x_token_id to NetLibary
 * and then refreshes the shared request headers. Logout clears the fields, the stored session keys
 * and the library values. The profile is saved separately through setUser, and the remaining
 * methods read or set stored flags.
 */
package app.account;

import android.text.TextUtils;

import analytics.Analytics;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

/**
 * The login session holder: the token, mid and x_token_id of the signed-in account and its profile,
 * kept in the key-value settings under the userinfo_* keys. The fields token and mid mirror the
 * stored values.
 */
public final class UserSession {

    public static String token = "";
    public static long mid;
    private static UserInfoBean.UserDate user;

    static {
        // Runs before any member is read, so a restarted app resumes the stored session. A missing
        // profile leaves user null.
        token = Analytics.getString("userinfo_token");
        mid = Analytics.getLong("userinfo_mid");
        user = Analytics.getObject(null, "userinfo_user", UserInfoBean.UserDate.class);
    }

    /**
     * Both checks are needed: a stored token with mid 0 still counts as logged out.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(token) && mid > 0;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static String getToken() {
        return token;
    }

    public static long getMid() {
        return mid;
    }

    public static long getUserId() {
        return mid;
    }

    public static long getUserExtra() {
        return mid;
    }

    public static long getSessionInfo() {
        return mid;
    }

    public static UserInfoBean.UserDate getUser() {
        return user;
    }

    public static UserInfoBean.UserDate getUserInfo() {
        return user;
    }

    public static UserInfoBean.UserDate getCurrent() {
        return user;
    }

    public static UserInfoBean.UserDate getLoginUser() {
        return user;
    }

    public static void setUser(UserInfoBean.UserDate data) {
        user = data;
        Analytics.putObject(null, "userinfo_user", data);
    }

    /** Keeps a fresh login: token, mid, x_token_id and user type, also handed to the network library. */
    public static void saveWxLogin(WxLoginBean.UserInfo info) {
        // A null token is kept as an empty string, so isLoggedIn reports logged out whatever the
        // mid.
        token = info.getToken() == null ? "" : info.getToken();
        mid = info.getMid();
        Analytics.put("userinfo_token", token);
        Analytics.put("userinfo_mid", mid);
        Analytics.put("userinfo_x_token_id", info.getX_token_id());
        Analytics.put("user_type", info.getUser_type());
        NetLibary.setUserToken(token);
        NetLibary.setX_token_id(info.getX_token_id());
        // Called last, once NetLibary already holds the new token and x_token_id.
        BaseApplication.updatePublicHead();
    }

    public static void saveUserInfo(WxLoginBean.UserInfo info) {
        saveWxLogin(info);
    }

    public static void logout() {
        token = "";
        mid = 0;
        user = null;
        // user_type goes with the session keys, so isTester reads 0 after logout.
        // bind_phone_status and the mode flags are kept.
        for (String key : new String[]{"userinfo_token", "userinfo_mid", "userinfo_x_token_id", "userinfo_user", "user_type"}) {
            Analytics.remove(key);
        }
        NetLibary.setUserToken("");
        NetLibary.setX_token_id("");
    }

    public static void clearLoginInfo() {
        logout();
    }

    public static boolean isPhoneBound() {
        return Analytics.getBoolean("bind_phone_status");
    }

    public static boolean isVip() {
        // Any non-null vip object counts, whatever it holds.
        return user != null && user.getVip() != null;
    }

    public static boolean isTester() {
        // Any nonzero user_type counts. setTesterMode writes 1 or 0, and saveWxLogin stores the
        // server's value.
        return Analytics.getInt("user_type") != 0;
    }

    public static void setTesterMode(boolean tester) {
        Analytics.put("user_type", tester ? 1 : 0);
    }

    public static void setDebugMode(boolean debug) {
        Analytics.put("debug_mode", debug);
    }

    public static boolean isAlbumMode() {
        return Analytics.getBoolean("album_mode");
    }

    public static void setAlbumMode(boolean on) {
        Analytics.put("album_mode", on);
    }

    public static boolean isCloudMaterialMode() {
        return Analytics.getBoolean("cloud_material_mode");
    }

    public static void setCloudMaterialMode(boolean on) {
        Analytics.put("cloud_material_mode", on);
    }
}
