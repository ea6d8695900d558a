/*
 * A VideoView for ExoMediaPlayer that can play a caller-supplied ExoPlayer MediaSource instead of
 * the base class's own data source. During the player's initial setup it also passes a load
 * control, a renderers factory and a track selector to the player.
 */
package cn.garbevel.lanvabex.produce.player.exo;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public class XngExoVideoView extends VideoView<ExoMediaPlayer> {

    private MediaSource mediaSource;
    private LoadControl loadControl;
    private RenderersFactory renderersFactory;
    private TrackSelector trackSelector;


    public XngExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setPlayerFactory(new PlayerFactory(this));
    }

    /**
     * 设置播放Source
     */
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * The mediaSource field is read when this runs, so setMediaSource must be called before
     * playback is prepared. With a source set, preparation starts asynchronously and true is
     * returned; with none, the base class prepares its own source and its result is returned.
     */
    @Override
    protected boolean prepareDataSource() {
        //准备好播放的数据，全部在这里设置
        if (mediaSource != null) {
            mMediaPlayer.setMediaSource(mediaSource);
            mMediaPlayer.prepareAsync();
            return true;
        } else {
            return super.prepareDataSource();
        }
    }


    @Override
    protected void setInitOptions() {
        //设置初始化的播放时 做的配置
        super.setInitOptions();

        //设置自定义 LoadControl
        mMediaPlayer.setLoadControl(loadControl);

        //设置播放引擎 即 Renderer 的集合
        mMediaPlayer.setRenderersFactory(renderersFactory);

        //设置轨道选择器
        mMediaPlayer.setTrackSelector(trackSelector);

    }

}
