/*
 * Switch listener that stores the inverse of the checked state under recommendshowconfig (checked
 * stores false), then toasts that the app must be killed and restarted to take effect.
 */
package zenvario;

import android.widget.CompoundButton;

import analytics.Analytics;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.me.activity.DebugConfigActivity;

public final class RecommendSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int value = DebugConfigActivity.DEFAULT_VALUE;
        Analytics.put("recommendshowconfig", !z);
        ToastUtils2.showShortToast("杀掉app，重启一下,否则不生效");
    }
}
