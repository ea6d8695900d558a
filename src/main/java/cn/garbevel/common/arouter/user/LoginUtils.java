package cn.garbevel.common.arouter.user;

import app.account.UserSession;

/** The signed-in user's mid as the live creation sends it. */
public final class LoginUtils {

    private LoginUtils() {
    }

    public static int getSuid() {
        return (int) UserSession.getMid();
    }
}
