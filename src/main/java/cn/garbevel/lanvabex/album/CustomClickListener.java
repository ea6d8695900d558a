package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards clicks on the customer service button to onCustomClick; DebouncingClickListener drops
 * rapid repeat taps.
 */
final class CustomClickListener extends DebouncingClickListener {
    final AlbumErrorMessageActivity activity;

    CustomClickListener(AlbumErrorMessageActivity albumErrorMessageActivity) {
        this.activity = albumErrorMessageActivity;
    }

    @Override // butterknife.internal.DebouncingClickListener
    public final void doClick(View view) {
        this.activity.onCustomClick(view);
    }
}
