/*
 * Sends a click on the commit text view to onViewClicked on the held activity. Because the base
 * class debounces, a rapid double tap reaches the activity only once.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhoneManualBindActivity_ViewBinding$CommitClickListener extends DebouncingOnClickListener {
    final PhoneManualBindActivity activity;

    PhoneManualBindActivity_ViewBinding$CommitClickListener(PhoneManualBindActivity phoneManualBindActivity) {
        this.activity = phoneManualBindActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
