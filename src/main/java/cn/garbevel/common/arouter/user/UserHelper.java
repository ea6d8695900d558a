package cn.garbevel.common.arouter.user;

/** The signed-in user's mid and token for the IM login, recharge and wallet pages (UserRouter's). */
public final class UserHelper extends UserRouter {

    private UserHelper() {
    }
}
