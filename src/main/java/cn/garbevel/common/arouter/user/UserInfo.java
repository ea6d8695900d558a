package cn.garbevel.common.arouter.user;

import app.account.UserSession;

/** The signed-in user's id and token for the verification and bill pages. */
public final class UserInfo {

    private UserInfo() {
    }

    public static long getUserId() {
        return UserSession.getMid();
    }

    public static String getToken() {
        return UserSession.getToken();
    }
}
