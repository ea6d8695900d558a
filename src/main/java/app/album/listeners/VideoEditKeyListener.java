/*
 * Key listener returning VideoEditAudioFragment.onBackKey's result, so the view treats a key event
 * as consumed exactly when that handler returns true.
 */
package app.album.listeners;

import android.view.KeyEvent;
import android.view.View;

import cn.garbevel.lanvabex.album.fragments.VideoEditAudioFragment;

public final class VideoEditKeyListener implements View.OnKeyListener {
    public final VideoEditAudioFragment fragment;

    public VideoEditKeyListener(VideoEditAudioFragment videoEditAudioFragment) {
        this.fragment = videoEditAudioFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return VideoEditAudioFragment.onBackKey(this.fragment, keyCode, keyEvent);
    }
}
