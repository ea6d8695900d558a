/*
 * Switch listener that passes the switch's checked state to Analytics.put under the BannerOpen key
 * and does nothing else.
 */
package zenvario;

import android.widget.CompoundButton;

import analytics.Analytics;

import cn.garbevel.lanvabex.me.activity.DebugConfigActivity;

public final class BannerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int value = DebugConfigActivity.DEFAULT_VALUE;
        Analytics.put("BannerOpen", z);
    }
}
