package cn.lanvabex.lib.video.player.view;

/**
 * Ties a help player's "replay" to the frame whose video it restarts.
 */
public class VideoFrameReplayListener implements VideoPlayerCompleteWidget.ReplayListener {
    public final VideoFrame videoFrame;

    public VideoFrameReplayListener(VideoFrame videoFrame) {
        this.videoFrame = videoFrame;
    }
}
