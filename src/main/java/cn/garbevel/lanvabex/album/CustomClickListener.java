package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the customer service button to onCustomClick; DebouncingOnClickListener drops
 * rapid repeat taps.
 */
final class CustomClickListener extends DebouncingOnClickListener {
    final AlbumErrorMessageActivity activity;

    CustomClickListener(AlbumErrorMessageActivity albumErrorMessageActivity) {
        this.activity = albumErrorMessageActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.onCustomClick(view);
    }
}
