/*
 * Debounced listener for the setting_teen_mode row. It passes the clicked view to
 * SettingsActivity.onViewClick, which has to tell the rows apart by that view as well.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsActivity_ViewBinding$TeenModeClickListener extends DebouncingOnClickListener {
    final SettingsActivity activity;

    SettingsActivity_ViewBinding$TeenModeClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClick(view);
    }
}
