/*
 * Switch listener that stores user_type 1 when checked and 0 when unchecked through Analytics.put,
 * then calls BaseApplication.updatePublicHead.
 */
package zenvario;

import android.widget.CompoundButton;

import analytics.Analytics;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.me.activity.DebugConfigActivity;

public final class UserTypeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int value = DebugConfigActivity.DEFAULT_VALUE;
        if (z) {
            Analytics.put("user_type", 1);
        } else {
            Analytics.put("user_type", 0);
        }
        BaseApplication.getInstance();
        BaseApplication.updatePublicHead();
    }
}
