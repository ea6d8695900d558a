/*
 * Video player state listener that toggles a preview row's loading bar, thumbnail and play button
 * by play state code.
 */
package cn.garbevel.lanvabex.album.adapter;

import xyz.doikki.videoplayer.player.VideoView;

final class VideoStateListener implements VideoView.OnStateChangeListener {
    final NativePreviewAdapter.PreviewViewHolder holder;

    VideoStateListener(final NativePreviewAdapter.PreviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPlayStateChanged(final int n) {
        // Codes 0 and 1 show the loading bar; 3 hides bar and thumbnail and makes the play button
        // INVISIBLE (4); 4 shows the button; other codes change nothing.
        if (n != 0) {
            if (n == 1) {
                this.holder.loadingBar.setVisibility(0);
                return;
            }
            if (n == 3) {
                this.holder.loadingBar.setVisibility(8);
                this.holder.thumbView.setVisibility(8);
                this.holder.playButton.setVisibility(4);
            } else if (n == 4) {
                this.holder.playButton.setVisibility(0);
            }
        } else {
            this.holder.loadingBar.setVisibility(0);
        }
    }

    @Override
    public final void onPlayerStateChanged(final int n) {
    }
}
