/*
 * Debounced listener for the setting_about_rl row. It passes the clicked view to
 * SettingsActivity.onViewClick, which tells the rows apart by that view.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsActivity_ViewBinding$AboutClickListener extends DebouncingOnClickListener {
    final SettingsActivity activity;

    SettingsActivity_ViewBinding$AboutClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClick(view);
    }
}
