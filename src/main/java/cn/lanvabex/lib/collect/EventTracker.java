/*
 * Two private send overloads carry every public method to CollectManager.sendEvent. The map form
 * passes params, the log map and the thread flag through, and turns null params into an empty map.
 * The value form builds a fresh string map from an optional action name and positional values, and
 * sends it with no log map and isThread false. setCollectMode is the one method that sends
 * nothing; it stores the upload mode through MmkvUtils.
 */
package cn.lanvabex.lib.collect;

import app.abtest.CollectManager;

import cn.lanvabex.lib.collect.utils.MmkvUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The event tracker of the collector, with many method names: every call becomes one event for
 * CollectManager. A call with a parameter map sends that map; the other calls send their values in
 * order, under the keys "p1", "p2", ..., with "name" naming the action the method stands for.
 */
public final class EventTracker {

    /**
     * Example: trackDelete("video") sends event "click" with {name=delete, p1=video}. Values go
     * through String.valueOf, so null becomes "null" and 1500L becomes "1500". A null name leaves
     * the "name" key out, and with no values only "name" is sent.
     */
    private static void send(String event, String name, Object... values) {
        HashMap<String, String> map = new HashMap<>();
        if (name != null) {
            map.put("name", name);
        }
        for (int i = 0; i < values.length; i++) {
            map.put("p" + (i + 1), String.valueOf(values[i]));
        }
        CollectManager.sendEvent(event, map, null, false);
    }

    private static void send(String event, Map params, Map logMap, boolean isThread) {
        // Null params become an empty map, while logMap is passed on as given, null included.
        CollectManager.sendEvent(event, params == null ? new HashMap<>() : params, logMap, isThread);
    }

    /** Sets how the collector uploads: "mode_now" at once, "mode_default" in batches. */
    public static void setCollectMode(String mode) {
        // Writes to the store "local_ab" under key "collect_type"; nothing here checks that mode
        // is one of the two known values.
        MmkvUtils.encode("local_ab", "collect_type", mode);
    }

    public static void track(String event) {
        // Resolves to the map overload with null params, so the event goes out with an empty map.
        send(event, null, null, false);
    }

    public static void track(String event, Map params) {
        send(event, params, null, false);
    }

    public static void track(String event, Map params, Map logMap) {
        send(event, params, logMap, false);
    }

    public static void track(String event, Map params, Map logMap, boolean isThread) {
        send(event, params, logMap, isThread);
    }

    /**
     * Java tries the Map overloads first, so track("e", someMap) sends someMap as the parameters.
     * Only arguments that fit no Map overload land here as positional values, and the null name
     * means no "name" key is sent.
     */
    public static void track(String event, Object... values) {
        send(event, null, values);
    }

    public static void trackEvent(String event, Map params) {
        send(event, params, null, false);
    }

    public static void trackEvent(String event, Map params, Map logMap) {
        send(event, params, logMap, false);
    }

    public static void trackEvent(String event, Map params, Map logMap, boolean isThread) {
        send(event, params, logMap, isThread);
    }

    public static void onEvent(String event, Map params, Map logMap) {
        send(event, params, logMap, false);
    }

    public static void trackListener(String event, Map params, Map logMap, boolean isThread) {
        send(event, params, logMap, isThread);
    }

    public static void report(String event, Map params, Map logMap, boolean isThread) {
        send(event, params, logMap, isThread);
    }

    public static void report(String event, Object... values) {
        send(event, null, values);
    }

    /**
     * A click event with no name, where every value is positional: trackClick("a", 2) sends {p1=a,
     * p2=2} as event "click".
     */
    public static void trackClick(Object... values) {
        send("click", null, values);
    }

    public static void trackClickWithAlbum(Object... values) {
        send("click", "album", values);
    }

    public static void trackShow(Object... values) {
        send("show", null, values);
    }

    public static void trackFavor(Object... values) {
        send("click", "favor", values);
    }

    public static void trackFollow(Object... values) {
        send("click", "follow", values);
    }

    public static void trackPlay(Object... values) {
        // trackPlay, reportPlay and reportPlayEvent send the same "play" event for the same
        // values.
        send("play", null, values);
    }

    public static void reportPlay(Object... values) {
        send("play", null, values);
    }

    public static void reportPlayEvent(Object... values) {
        send("play", null, values);
    }

    public static void trackOverTime(String page) {
        // Sent as a "show" event, not "click", with {name=overTime, p1=page}.
        send("show", "overTime", page);
    }

    public static void trackParserCancel(long costMillis) {
        send("click", "parserCancel", costMillis);
    }

    public static void trackDelete(Object category) {
        send("click", "delete", category);
    }

    public static void trackSplit(Object category) {
        send("click", "split", category);
    }

    public static void trackVolume(Object category) {
        send("click", "volume", category);
    }

    public static void trackLeftDrag(String track) {
        send("click", "leftDrag", track);
    }

    public static void trackRightDrag(String track) {
        send("click", "rightDrag", track);
    }

    public static void trackVideoLeftDrag() {
        // No values are passed, so the map holds only name=videoLeftDrag.
        send("click", "videoLeftDrag");
    }

    public static void trackVideoRightDrag() {
        send("click", "videoRightDrag");
    }

    public static void trackAddAudio() {
        send("click", "addAudio");
    }

    public static void trackRecord() {
        send("click", "record");
    }

    public static void trackCaptionAdd() {
        send("click", "captionAdd");
    }

    public static void trackCaptionMenu() {
        send("click", "captionMenu");
    }

    public static void trackMusicTab() {
        send("click", "musicTab");
    }

    public static void trackHelpServiceClick() {
        send("click", "helpService");
    }

    public static void trackHelpVideoClick() {
        send("click", "helpVideo");
    }

    public static void trackVoiceToSubtitleCancel() {
        send("click", "voiceToSubtitleCancel");
    }
}
