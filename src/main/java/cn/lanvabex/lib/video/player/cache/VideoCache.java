package cn.lanvabex.lib.video.player.cache;

import android.content.Context;

/**
 * Where the help player reads a video from. No caching proxy runs in this app, so a video is
 * always played from its own address and preloading does nothing.
 */
public class VideoCache {
    private static final VideoCache INSTANCE = new VideoCache();

    public static VideoCache getInstance(Context context) {
        return INSTANCE;
    }

    public void preload(String url, int bytes) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
