package cn.garbevel.lanvabex.album.manager;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import cn.lanvabex.lib.collect.EventTracker;

/**
 * Stands in for the missing "dub again" (mixing) entry of an album's menu. The voice-over module in
 * this tree has no screen that takes an album's video, so a request is only reported, under the
 * page it came from.
 */
public final class MixModule {
    private static final MixModule INSTANCE = new MixModule();

    public static MixModule getInstance() {
        return INSTANCE;
    }

    public void startMixing(String fromPage, Activity activity, Lifecycle lifecycle, String videoUrl, String albumId, String vid) {
        EventTracker.track("click", fromPage, "button", "album_voice", albumId);
    }
}
