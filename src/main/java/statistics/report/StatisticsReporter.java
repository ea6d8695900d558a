/*
 * Builds string parameter maps for analytics events and hands them to CollectManager, through
 * sendEvent with the caller's extra map or through trackEvent without one. Optional fields go in
 * only when an id is positive or a string is non-empty, and serial_id and sign only when
 * withSerial is true. Every method except reportAlbumAction wraps its work in a try that swallows
 * every exception, so a reporting failure never reaches those callers. reportColdLaunch reads and
 * clears the static CollectManager.isColdLaunch flag.
 */
package statistics.report;

import android.text.TextUtils;

import cn.garbevel.common.statistical.bean.ActionConfig$AcType;
import cn.garbevel.common.statistical.bean.StatisBean;
import cn.garbevel.common.statistical.bean.StatisLaunchBean;

import app.abtest.CollectManager;

import java.util.HashMap;

public class StatisticsReporter {

    /**
     * The event name is "favor" or "unfavor" from the boolean. target_id is always sent, even 0,
     * while aid and cid are left out unless positive; for example albumId 0 with cid 7 sends cid
     * "7" and no aid. serial_id and sign are sent as a pair, even when null.
     */
    public static void reportFavorEvent(String page, String type, long albumId, long cid, String serialId, String sign, HashMap<String, String> extra, boolean withSerial, boolean favor, long targetId, String fromPage, String fromPosition) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", page);
            params.put("type", type);
            params.put("name", favor ? "favor" : "unfavor");
            params.put("target_id", String.valueOf(targetId));
            if (albumId > 0) {
                params.put("aid", String.valueOf(albumId));
            }
            if (cid > 0) {
                params.put("cid", String.valueOf(cid));
            }
            if (withSerial) {
                params.put("serial_id", serialId);
            }
            if (withSerial) {
                params.put("sign", sign);
            }
            if (!TextUtils.isEmpty(fromPage)) {
                params.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                params.put("from_position", fromPosition);
            }
            CollectManager.sendEvent("favor", params, extra, false);
        } catch (Exception unused) {
        }
    }

    /** A like or unlike of a comment: the same favor event. */
    public static void reportCommentFavor(String page, String type, long albumId, long cid, String serialId, String sign, HashMap<String, String> extra, boolean withSerial, boolean favor, long targetId, String fromPage, String fromPosition) {
        // Passes every argument straight through unchanged.
        reportFavorEvent(page, type, albumId, cid, serialId, sign, extra, withSerial, favor, targetId, fromPage, fromPosition);
    }

    public static void reportColdLaunch() {
        try {
            // The cold launch is reported only once.
            if (CollectManager.isColdLaunch) {
                // The flag is cleared before sending, so even if sendEvent throws, later calls
                // send nothing. This call passes no extra map and true as the last argument, where
                // the other sendEvent calls here pass false.
                CollectManager.isColdLaunch = false;
                HashMap hashMap = new HashMap(20);
                hashMap.put("page", "recommend");
                hashMap.put("type", "cold");
                CollectManager.sendEvent("launch", hashMap, (HashMap<String, String>) null, true);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * aid is put as given, even if null or empty, while cid is added only when non-empty.
     */
    public static void reportMeAlbumClick(String name, String albumId, String cid) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", "meIndexPage");
            params.put("type", "album");
            params.put("name", name);
            params.put("aid", albumId);
            if (!TextUtils.isEmpty(cid)) {
                params.put("cid", cid);
            }
            CollectManager.trackEvent("click", params);
        } catch (Exception unused) {
        }
    }

    /**
     * aid and cid are always sent, even when 0 or negative.
     */
    public static void reportVideoPlay(long albumId, long cid, long duration, String sign, HashMap<String, String> extra, String playId, long playDuration, long maxPlayDuration, long videoDuration, String serialId, boolean withSerial, String fromPage, String fromPosition) {
        try {
            HashMap params = new HashMap(30);
            params.put("page", "dynamicSharePage");
            params.put("name", "video");
            params.put("aid", String.valueOf(albumId));
            params.put("cid", String.valueOf(cid));
            // Each duration is divided by 1000 in integer arithmetic and truncated, so 2999
            // becomes "2" and 999 becomes "0".
            params.put("duration", String.valueOf(duration / 1000));
            // String.valueOf turns a null playId into the text "null" rather than leaving the key
            // out.
            params.put("play_id", String.valueOf(playId));
            params.put("playdur", String.valueOf(playDuration / 1000));
            params.put("max_play_dur", String.valueOf(maxPlayDuration / 1000));
            params.put("videodur", String.valueOf(videoDuration / 1000));
            if (!TextUtils.isEmpty(fromPage)) {
                params.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                params.put("from_position", fromPosition);
            }
            if (withSerial) {
                params.put("serial_id", serialId);
                params.put("sign", sign);
            }
            CollectManager.sendEvent("play", params, extra, false);
        } catch (Exception unused) {
        }
    }

    /**
     * from_page and from_position are checked separately, so either can be sent without the other.
     */
    public static void reportCommentEvent(String page, String type, long albumId, long cid, String serialId, String sign, HashMap<String, String> extra, boolean withSerial, long targetId, String fromPage, String fromPosition) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", page);
            params.put("type", type);
            if (!TextUtils.isEmpty(fromPage)) {
                params.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                params.put("from_position", fromPosition);
            }
            // A missing target falls back to the album: targetId 0 with albumId 42 sends target_id
            // "42". If both are 0, target_id is "0" and aid is left out.
            if (targetId <= 0) {
                targetId = albumId;
            }
            params.put("target_id", String.valueOf(targetId));
            if (albumId > 0) {
                params.put("aid", String.valueOf(albumId));
            }
            if (cid > 0) {
                params.put("cid", String.valueOf(cid));
            }
            if (withSerial) {
                params.put("serial_id", serialId);
                params.put("sign", sign);
            }
            CollectManager.sendEvent("comment", params, extra, false);
        } catch (Exception unused) {
        }
    }

    /**
     * page and type are fixed; only the name and the extra map vary.
     */
    public static void reportDynamicShareClick(HashMap<String, String> extra, String name) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", "dynamicSharePage");
            params.put("type", "button");
            params.put("name", name);
            CollectManager.sendEvent("click", params, extra, false);
        } catch (Exception unused) {
        }
    }

    /**
     * Sent through trackEvent, so no extra map; aid is always put, cid only when non-empty.
     */
    public static void reportProfileAlbumClick(String albumId, String cid, String fromPage, String fromPosition) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", "profilePage");
            params.put("type", "album");
            params.put("name", "publicAlbumList");
            params.put("aid", albumId);
            if (!TextUtils.isEmpty(fromPage)) {
                params.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                params.put("from_position", fromPosition);
            }
            if (!TextUtils.isEmpty(cid)) {
                params.put("cid", cid);
            }
            CollectManager.trackEvent("click", params);
        } catch (Exception unused) {
        }
    }

    public static void reportShareEvent(String page, String name, long albumId, long cid, String serialId, String sign, HashMap<String, String> extra, boolean withSerial, String fromPage, String fromPosition) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", page);
            params.put("type", "album");
            params.put("name", name);
            // Unlike the other methods, the two origin fields are sent together or not at all: an
            // empty fromPosition also drops fromPage.
            if (!TextUtils.isEmpty(fromPage) && !TextUtils.isEmpty(fromPosition)) {
                params.put("from_page", fromPage);
                params.put("from_position", fromPosition);
            }
            if (albumId > 0) {
                params.put("aid", String.valueOf(albumId));
            }
            if (cid > 0) {
                params.put("cid", String.valueOf(cid));
            }
            if (withSerial) {
                params.put("serial_id", serialId);
                params.put("sign", sign);
            }
            CollectManager.sendEvent("share", params, extra, false);
        } catch (Exception unused) {
        }
    }

    /**
     * qid is the only optional field and is left out when empty or null.
     */
    public static void reportQuestionClick(String page, String name, String questionId) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", page);
            params.put("type", "button");
            params.put("name", name);
            if (!TextUtils.isEmpty(questionId)) {
                params.put("qid", questionId);
            }
            CollectManager.trackEvent("click", params);
        } catch (Exception unused) {
        }
    }

    /**
     * target_id is left out unless positive, unlike reportFavorEvent, which always sends it.
     */
    public static void reportFollowEvent(String page, String type, long targetId, String serialId, String sign, HashMap<String, String> extra, boolean withSerial, String fromPage, String fromPosition) {
        try {
            HashMap params = new HashMap(10);
            params.put("page", page);
            params.put("type", type);
            if (!TextUtils.isEmpty(fromPage)) {
                params.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                params.put("from_position", fromPosition);
            }
            if (targetId > 0) {
                params.put("target_id", String.valueOf(targetId));
            }
            if (withSerial) {
                params.put("serial_id", serialId);
                params.put("sign", sign);
            }
            CollectManager.sendEvent("follow", params, extra, false);
        } catch (Exception unused) {
        }
    }

    /**
     * The launch type is "cold" when the flag is true and "hot" otherwise.
     */
    public static void reportLaunch(boolean cold) {
        try {
            StatisBean statisBean = new StatisBean();
            statisBean.setActionType("launch");
            StatisLaunchBean statisLaunchBean = new StatisLaunchBean();
            if (cold) {
                statisLaunchBean.setType("cold");
            } else {
                statisLaunchBean.setType("hot");
            }
            statisBean.setData(statisLaunchBean);
        } catch (Exception unused) {
        }
    }

    /**
     * There is no try here, so an exception from building the map or from sendEvent reaches the
     * caller. The action string doubles as the event name.
     */
    public static void reportAlbumAction(@ActionConfig$AcType String action, String page, long albumId, long cid, String sign, HashMap<String, String> extra, String serialId, String feedIndex, boolean withSerial, String name, String fromPage, String fromPosition) {
        new StatisBean();
        HashMap params = new HashMap(10);
        params.put("page", page);
        params.put("type", "album");
        params.put("aid", String.valueOf(albumId));
        if (cid > 0) {
            params.put("cid", String.valueOf(cid));
        }
        // feed_index is only kept for "show" actions; any other action drops it even when given.
        if (TextUtils.equals("show", action) && !TextUtils.isEmpty(feedIndex)) {
            params.put("feed_index", feedIndex);
        }
        if (!TextUtils.isEmpty(fromPage)) {
            params.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            params.put("from_position", fromPosition);
        }
        // An empty or null name falls back to "album".
        if (TextUtils.isEmpty(name)) {
            name = "album";
        }
        params.put("name", name);
        if (withSerial) {
            params.put("serial_id", serialId);
            params.put("sign", sign);
        }
        CollectManager.sendEvent(action, params, extra, false);
    }
}
