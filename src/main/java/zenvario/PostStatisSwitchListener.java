/*
 * Switch listener that passes the checked state both to Analytics.put under the poststatisconfig
 * key and to AppSettings.setEnabled, so both follow the switch.
 */
package zenvario;

import android.widget.CompoundButton;

import analytics.Analytics;

import cn.garbevel.lanvabex.me.activity.DebugConfigActivity;

import config.AppSettings;

public final class PostStatisSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int value = DebugConfigActivity.DEFAULT_VALUE;
        Analytics.put("poststatisconfig", z);
        AppSettings.setEnabled(z);
    }
}
