package cn.garbevel.common.arouter.user;

import app.account.UserSession;

/** Whether a user is signed in, and their mid, for the reservation pages. */
public final class UserCommon {

    private UserCommon() {
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    public static long getUserMid() {
        return UserSession.getMid();
    }
}
