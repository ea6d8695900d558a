/*
 * Runs after login to pick the next page and then closes the login screen. Users who came from the
 * "comment" entry while the stored bind_phone_status flag is false go to manual phone binding.
 * Everyone else goes to the page named by the activity's path key. Before finishing, it posts the
 * current teen-mode flag on the "change_teen_mode" event channel.
 */
package cn.garbevel.lanvabex.me.activity;

import android.text.TextUtils;

import cn.garbevel.lanvabex.main.manager.TeenDataManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import app.pageforward.PageForwardHelper;
import analytics.Analytics;

final class LoginRedirectTask implements Runnable {
    final LoginActivity activity;

    LoginRedirectTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        if (!TextUtils.equals(this.activity.fromPosition, "comment") || Analytics.getBoolean("bind_phone_status")) {
            PageForwardHelper.forwardPage(this.activity, this.activity.pathKey);
        } else {
            PhoneManualBindActivity.startFromPage(this.activity, "loginPage");
        }
        Observable observable = LiveEventBus.get("change_teen_mode", Boolean.class);
        TeenDataManager.Companion.getInstance();
        observable.post(TeenDataManager.Companion.getInstance().isTeenMode());
        // Finishing comes last because the activity is still used above as the context for
        // navigation.
        this.activity.finish();
    }
}
