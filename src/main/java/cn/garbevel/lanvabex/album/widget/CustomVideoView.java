package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The player view of the material editor: DKPlayer's VideoView with the url and controller setters
 * the editor calls and a volume change on the player alone (the mute state stays).
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoUrl(String url) {
        setUrl(url);
    }

    public void setController(BaseVideoController controller) {
        setVideoController(controller);
    }

    public void setPlayerVolume(float left, float right) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }
}
