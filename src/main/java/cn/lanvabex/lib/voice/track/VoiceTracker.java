package cn.lanvabex.lib.voice.track;

import cn.garbevel.common.xlog.xLog;

/**
 * Click reports of the voice-over publish screen.
 */
public final class VoiceTracker {
    private VoiceTracker() {
    }

    public static void trackClick(String name) {
        xLog.d("VoiceTracker", "click " + name);
    }
}
