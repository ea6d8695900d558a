/*
 * Debounced listener for the setting_check_version_rl row. It passes the clicked view to
 * SettingsActivity.onViewClick, which has to tell the rows apart by that view.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsActivity_ViewBinding$CheckVersionClickListener extends DebouncingOnClickListener {
    final SettingsActivity activity;

    SettingsActivity_ViewBinding$CheckVersionClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClick(view);
    }
}
