/*
 * Builds small string maps that describe button clicks and page stays on two video editing pages.
 * Each map goes to CollectManager.trackEvent under the event name click or leave_page. Every
 * method catches Exception and hands it to MediaLogger.error with a label, so a reporting failure
 * does not propagate to the caller as an exception.
 */
package app.analytics;

import java.util.HashMap;

import app.abtest.CollectManager;
import statistics.report.StatisticsReporter;

public final class VideoAnalytics extends StatisticsReporter {
    public final static int TYPE_DEFAULT = 0;

    /**
     * cutOutPage 点击按钮 事件上报
     * @param name  按钮名称
     */
    public static void clickCutOutButton(String name){
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "cutOutPage");
            map.put("type", "button");
            map.put("name", name);
            map.put("from_page", "videoInterceptPage");
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("clickButton"), "");
        }
    }

    /**
     * videoAudioPage 点击按钮 事件上报
     * @param name  按钮名称
     */
    public static void clickAudioButton(String name){
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "videoAudioPage");
            map.put("type", "button");
            map.put("name", name);
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("clickButton"), "");
        }
    }

    /**
     * videoAudioPage 停留时间 事件上报
     * @param ms    停留时间
     */
    public static void leaveAudioPage(long ms){
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "videoAudioPage");
            // Duration is sent in whole seconds through integer division: 2500 ms becomes "2", and
            // anything under 1000 ms becomes "0".
            map.put("duration", String.valueOf(ms/1000));
            CollectManager.trackEvent("leave_page", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("leaveAudioPage"), "");
        }
    }

    /**
     * cutOutPage 停留时间 事件上报
     * @param ms    停留时间
     */
    public static void leaveCutOutPage(long ms){
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "cutOutPage");
            // Uses the same truncating conversion as leaveAudioPage, plus a from_page entry naming
            // the intercept page.
            map.put("duration", String.valueOf(ms/1000));
            map.put("from_page", "videoInterceptPage");
            CollectManager.trackEvent("leave_page", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("openVideoEdit"), "");
        }
    }
}
