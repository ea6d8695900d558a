/*
 * Answers user queries for code that reaches it through the /user/manager route. Most methods read
 * the static UserSession state. Except for checkLogin, which only tests the activity's type, the
 * methods taking a FragmentActivity cast it to PersonMainActivity. They therefore throw
 * ClassCastException for any other activity and NullPointerException for null.
 */
package app.userroute;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.account.UserSession;
import cn.garbevel.common.arouter.user.UserProvide;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/user/manager")
public final class UserManagerProvider implements UserProvide {
    @Override
    public final boolean checkLogin(FragmentActivity fragmentActivity) {
        // Returns false for null or for any other activity type; no session state is read.
        return fragmentActivity != null && fragmentActivity instanceof PersonMainActivity;
    }

    /**
     * Nothing to set up here; all state lives in UserSession.
     */
    @Override
    public final void init(Context context) {
    }

    @Override
    public final void setDebugMode(boolean isDebugMode) {
        UserSession.setDebugMode(isDebugMode);
    }

    @Override
    public final void setTesterMode(boolean isTesterMode) {
        UserSession.setTesterMode(isTesterMode);
    }

    @Override
    public final boolean isVip() {
        return UserSession.isVip();
    }

    @Override
    public final boolean isLogin() {
        return UserSession.isLoggedIn();
    }

    @Override
    public final boolean isTester() {
        return UserSession.isTester();
    }

    @Override
    public final void showLogin(FragmentActivity fragmentActivity) {
        ((PersonMainActivity)fragmentActivity).refreshUserInfo();
    }

    @Override
    public final long getUserId() {
        return UserSession.getMid();
    }


    @Override
    public final String getAvatarUrl() {
        // With no current user, the avatar falls back to an empty string, while getNickname falls
        // back to null, so callers need both checks.
        if (UserSession.getUser() != null) {
            return UserSession.getUser().getHurl();
        }
        return "";
    }

    @Override
    public final String getUserName(FragmentActivity fragmentActivity) {
        return ((PersonMainActivity)fragmentActivity).getFromPage();
    }

    @Override
    public final String getPhone(FragmentActivity fragmentActivity) {
        return ((PersonMainActivity)fragmentActivity).getFromPosition();
    }

    @Override
    public final String getNickname() {
        if (UserSession.getUser() != null) {
            return UserSession.getUser().getNick();
        }
        return null;
    }

    @Override
    public final String getAccessToken() {
        return UserSession.getToken();
    }
}
