/*
 * Switches console logging from a toggle on the debug config screen and relabels the activity's
 * log control to the opposite action. When checked, logging turns on and the label reads "关"
 * (off); when unchecked, it reads "开" (on).
 */
package cn.garbevel.lanvabex.me.activity;

import android.widget.CompoundButton;

import cn.garbevel.common.xlog.xLog;

public final class DebugLogSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugConfigActivity activity;

    public DebugLogSwitchListener(DebugConfigActivity debugConfigActivity) {
        this.activity = debugConfigActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.activity.mLogControll.setText("关");
        } else {
            this.activity.mLogControll.setText("开");
        }
        xLog.setConsoleLog(z);
    }
}
