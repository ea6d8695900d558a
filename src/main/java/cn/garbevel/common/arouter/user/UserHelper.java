package cn.garbevel.common.arouter.user;

import app.account.UserSession;

/** The signed-in user's mid and token for the IM login, recharge and wallet pages. */
public final class UserHelper {

    private UserHelper() {
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    public static long getMid() {
        return UserSession.getMid();
    }

    public static int getUserId() {
        return (int) UserSession.getMid();
    }

    public static String getToken() {
        return UserSession.getToken();
    }

    public static String getUserToken() {
        return UserSession.getToken();
    }
}
