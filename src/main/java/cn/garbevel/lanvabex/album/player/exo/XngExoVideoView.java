package cn.garbevel.lanvabex.album.player.exo;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.Objects;

import app.player.CustomExoMediaPlayer;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A video view whose player is always a CustomExoMediaPlayer (the factory below makes it, so the
 * casts hold). It can also play an HLS source that
 * was set beforehand instead of the base class's usual data source.
 */
public class XngExoVideoView extends VideoView {

    private MediaSource mediaSource;

    public XngExoVideoView() {
        // Not usable: always fails with a NullPointerException before the view is built.
        super(Objects.requireNonNull((Context) null));
    }

    public XngExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XngExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The defStyleAttr argument is not passed on; the base constructor always gets 0.
        super(context, attrs, 0);
        // 用 CustomExoMediaPlayer 代替 VideoView 默认初始化的播放器
        setPlayerFactory(new PlayerFactory() {
            @Override
            public AbstractPlayer createPlayer(Context context) {
                // Builds the player with the view's own context, not the context handed to the
                // factory.
                return new CustomExoMediaPlayer(getContext());
            }
        });
    }

    /**
     * Takes effect only at the next prepare. Nothing in this class clears it, so later prepares
     * keep using this source.
     */
    public final void setMediaSource(HlsMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    protected final boolean prepareDataSource() {
        // A set HLS source takes priority; with none set, the base class picks the data source.
        if (mediaSource != null) {
            ((CustomExoMediaPlayer) mMediaPlayer).setMediaSource(mediaSource);
            mMediaPlayer.prepareAsync();
            return true;
        }
        return super.prepareDataSource();
    }

    @Override
    protected final void setInitOptions() {
        // Runs first, so the three settings below are applied after the base options.
        super.setInitOptions();
        ((CustomExoMediaPlayer) mMediaPlayer).setLoadControl(null);
        ((CustomExoMediaPlayer) mMediaPlayer).setRenderersFactory(null);
        ((CustomExoMediaPlayer) mMediaPlayer).setTrackSelector(null);
    }

}
