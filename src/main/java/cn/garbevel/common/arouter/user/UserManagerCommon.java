package cn.garbevel.common.arouter.user;

import app.account.UserSession;

/** The signed-in user's ids and token for the live list and the IM login. */
public final class UserManagerCommon {

    private UserManagerCommon() {
    }

    public static long getMid() {
        return UserSession.getMid();
    }

    public static long getUserMid() {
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

    /** The IM user id: the mid of the signed-in user. */
    public static String getLiveTimId() {
        return String.valueOf(UserSession.getMid());
    }
}
