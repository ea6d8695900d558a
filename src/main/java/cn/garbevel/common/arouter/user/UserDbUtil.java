package cn.garbevel.common.arouter.user;

import app.account.UserSession;

/** The signed-in user's mid for the anchor's reservations. */
public final class UserDbUtil {

    private UserDbUtil() {
    }

    public static long getUid() {
        return UserSession.getMid();
    }
}
