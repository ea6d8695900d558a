package cn.lanvabex.lib.voice.helper;

import android.app.Activity;

import cn.lanvabex.lib.video.util.ActivityHelper;

/**
 * Lets the voice-over screens be closed together, as the video screens are.
 */
public final class ClipJsonUtil {
    private ClipJsonUtil() {
    }

    public static void attach(Activity activity) {
        ActivityHelper.attach(activity);
    }
}
