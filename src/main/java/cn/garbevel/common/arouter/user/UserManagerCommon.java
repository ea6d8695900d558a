package cn.garbevel.common.arouter.user;

import app.account.UserSession;

/** The signed-in user's ids and token for the live list and the IM login (UserRouter's, and these). */
public final class UserManagerCommon extends UserRouter {

    private UserManagerCommon() {
    }

    public static long getUserMid() {
        return UserSession.getMid();
    }

    /** The IM user id: the mid of the signed-in user. */
    public static String getLiveTimId() {
        return String.valueOf(UserSession.getMid());
    }
}
