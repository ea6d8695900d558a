/*
 * ExoMediaPlayer subclass that lets a caller supply a ready MediaSource by writing it straight
 * into the inherited mMediaSource field; setDataSource only defers to the parent.
 */
package app.player;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;

public final class CustomExoMediaPlayer extends ExoMediaPlayer {

    public CustomExoMediaPlayer(Context context) {
        super(context);
    }

    public final void setMediaSource(MediaSource mediaSource) {
        mMediaSource = mediaSource;
    }

    @Override
    public final void setDataSource(String path, Map<String, String> headers) {
        super.setDataSource(path, headers);
    }
}
