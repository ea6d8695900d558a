/*
 * Collects unrelated helpers: parsing emoji definition lines into EmojiItem lists, formatting
 * large counts, converting dp to pixels, reading a video's displayed size and loading square
 * images with Glide. Most of the rest are analytics reports for card shows, plays, play duration,
 * thumbs, comments, follows and shares. Each report builds a fresh map of string ids plus the page
 * name and sends it through AnalyticsReporter with the application context. The album-share
 * collect goes to CollectManager instead. All report methods catch their own exceptions, so a
 * reporting failure never reaches the UI code. getVideoSize relies on
 * LoginStatisticsUtil.parseIntSafe, so a missing metadata field reads as 0 rather than throwing.
 */
package app.draft;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import analytics.AnalyticsReporter;
import app.abtest.CollectManager;
import entity.EmojiItem;
import sj.keyboard.utils.imageloader.ImageBase;
import app.user.UserRouter;

public final class MiscUtils {
    // Each entry has the form "<file>,<value>"; for drawables the file extension is dropped.
    public static ArrayList parseEmojiItems(String[] lines, ImageBase.Scheme scheme) {
        // Blank entries and entries that don't split into exactly two parts are skipped. Any
        // exception, such as a null array or null scheme, returns null instead of the partial
        // list. Example: "smile.png,[smile]" under DRAWABLE becomes toUri("smile") paired with
        // "[smile]".
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < lines.length; i++) {
                if (!TextUtils.isEmpty(lines[i])) {
                    // Only the whole entry is trimmed, not the parts around the comma, so "a.png,
                    // x" keeps " x" with its leading space as the value.
                    String[] split = lines[i].trim().split(",");
                    if (split != null && split.length == 2) {
                        // Only the drawable scheme strips the extension, cutting at the last dot,
                        // so "a.b.png" becomes "a.b". Every other scheme gets the full file name.
                        String path = scheme == ImageBase.Scheme.DRAWABLE ? split[0].contains(".") ? scheme.toUri(split[0].substring(0, split[0].lastIndexOf("."))) : scheme.toUri(split[0]) : scheme.toUri(split[0]);
                        String value = split[1];
                        arrayList.add(new EmojiItem(path, value));
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Counts of 10000 and more are shown in units of ten thousand ("W").
    public static String formatTenThousands(int count) {
        // Integer division truncates: 25999 gives "2W+", while 9999 stays "9999".
        if (count >= 10000) {
            StringBuilder sb = new StringBuilder("");
            sb.append(count / 10000);
            sb.append("W+");
            return sb.toString();
        }
        return "" + count;
    }

    public static String formatCapped(int count) {
        // Any count of 100000 or more collapses to the fixed text "100000+". Smaller counts,
        // including negative ones, are printed as they are.
        if (count >= 100000) {
            return "100000+";
        }
        return "" + count;
    }

    public static void reportCardShowed(ArrayList<Map<String, String>> arrayList) {
        try {
            if (!Util.isEmpty(arrayList)) {
                Iterator<Map<String, String>> it = arrayList.iterator();
                while (it.hasNext()) {
                    Map<String, String> next = it.next();
                    // Null maps in the list are skipped. Each remaining map is sent as its own
                    // event, so the event count equals the non-null entries.
                    if (next != null) {
                        AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_card_showed_count", (Map) next);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static HashMap buildPlayParams(String page, long profileId, long albumId, long albumUserId) {
        try {
            // Builds the same keys reportPlayed sends but returns them unsent. The result is null
            // only if building the map throws.
            HashMap hashMap = new HashMap();
            hashMap.put("profile_id", String.valueOf(profileId));
            hashMap.put("album_id", String.valueOf(albumId));
            hashMap.put("album_user_id", String.valueOf(albumUserId));
            hashMap.put("page", page);
            hashMap.put("user_mid", String.valueOf(UserRouter.getUserId()));
            return hashMap;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void reportPlayed(String page, long profileId, long albumId, long albumUserId) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("profile_id", String.valueOf(profileId));
            hashMap.put("album_id", String.valueOf(albumId));
            hashMap.put("album_user_id", String.valueOf(albumUserId));
            hashMap.put("page", page);
            hashMap.put("user_mid", String.valueOf(UserRouter.getUserId()));
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_played_count", hashMap);
        } catch (Exception ignored) {
        }
    }

    public static void reportPlayedDuration(long profileId, long albumId, long albumUserId, long durationMs, String page) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("profile_id", String.valueOf(profileId));
            hashMap.put("album_id", String.valueOf(albumId));
            hashMap.put("album_user_id", String.valueOf(albumUserId));
            // Duration goes in as whole seconds, truncated, and as a Long rather than a String
            // like the other values. For example, 2999 ms gives 2.
            hashMap.put("duration", Long.valueOf(durationMs / 1000));
            hashMap.put("page", page);
            hashMap.put("user_mid", String.valueOf(UserRouter.getUserId()));
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_played_duratiion", hashMap);
        } catch (Exception ignored) {
        }
    }

    public static final int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating. For example, density 1.5 ×
        // 3 dp = 4.5, which becomes 5, while plain truncation would give 4.
        return (int) ((BaseApplication.getInstance().getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static Point getVideoSize(String path) {
        // An empty path is the only case that returns null. Every other path gets a Point, which
        // is the fallback size if reading fails.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Any path starting with "http", https included, is read as a remote source with no extra
        // headers. Other paths are opened as local files through a file descriptor, and a failure
        // there is only printed.
        if (path.startsWith("http")) {
            mediaMetadataRetriever.setDataSource(path, new HashMap());
        } else {
            try {
                mediaMetadataRetriever.setDataSource(new FileInputStream(new File(path).getAbsolutePath()).getFD());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Point point = new Point();
        try {
            // 18 = video width, 19 = video height, 24 = rotation; a 90 degree rotation swaps the sides.
            String extractMetadata = mediaMetadataRetriever.extractMetadata(18);
            String extractMetadata2 = mediaMetadataRetriever.extractMetadata(19);
            // Only an exact 90 degree rotation swaps the sides. For example, a 1920x1080 video
            // tagged with 90 yields x=1080 and y=1920.
            if (LoginStatisticsUtil.parseIntSafe(mediaMetadataRetriever.extractMetadata(24)) == 90) {
                point.x = LoginStatisticsUtil.parseIntSafe(extractMetadata2);
                point.y = LoginStatisticsUtil.parseIntSafe(extractMetadata);
            } else {
                point.x = LoginStatisticsUtil.parseIntSafe(extractMetadata);
                point.y = LoginStatisticsUtil.parseIntSafe(extractMetadata2);
            }
        } catch (Exception e) {
            // A metadata read that throws is sent to crash reporting, and the method returns a
            // fixed 720x960 size instead of failing.
            CrashReport.postCatchedException(new RuntimeException("getVideoWidth error", e));
            point.x = 720;
            point.y = 960;
        }
        return point;
    }

    public static void reportThumb(long profileId, long albumId, String page) {
        try {
            // Unlike the play and share reports, this event carries no user_mid.
            HashMap hashMap = new HashMap();
            hashMap.put("profile_id", String.valueOf(profileId));
            hashMap.put("album_id", String.valueOf(albumId));
            hashMap.put("page", page);
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_thumb_count", hashMap);
        } catch (Exception ignored) {
        }
    }

    public static void reportComment(String page, String commentType, long profileId, long albumUserId) {
        try {
            // This event identifies the album's owner through album_user_id, and no album_id is
            // sent.
            HashMap hashMap = new HashMap();
            hashMap.put("profile_id", String.valueOf(profileId));
            hashMap.put("album_user_id", String.valueOf(albumUserId));
            hashMap.put("page", page);
            hashMap.put("comment_type", commentType);
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_comment_count", hashMap);
        } catch (Exception ignored) {
        }
    }

    public static void reportFollow(long followUserId, String page) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("follow_user_id", String.valueOf(followUserId));
            hashMap.put("page", page);
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_follow_count", hashMap);
        } catch (Exception ignored) {
        }
    }

    public static void reportShared(String page, String shareType, long profileId, long albumId) {
        try {
            // Along with the album ids, this event records the share channel and the current user
            // id from UserRouter.
            HashMap hashMap = new HashMap();
            hashMap.put("profile_id", String.valueOf(profileId));
            hashMap.put("album_id", String.valueOf(albumId));
            hashMap.put("page", page);
            hashMap.put("share_type", shareType);
            hashMap.put("user_mid", String.valueOf(UserRouter.getUserId()));
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_shared_count", hashMap);
        } catch (Exception ignored) {
        }
    }

    public static void loadImage(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        // The image is decoded as a bitmap, resized to a size-by-size square and center-cropped.
        // The placeholder shows until the load finishes.
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().override(size, size).placeholder(placeholder).centerCrop()).into(imageView);
    }

    // Serial id and sign are only sent when requested.
    public static void collectAlbumShare(String type, long albumId, long cid, String sign, String serialId, boolean withSerial, String fromPage, String fromPosition) {
        try {
            // This event goes to CollectManager under "collect" instead of AnalyticsReporter.
            // from_page and from_position are added only when non-empty. When withSerial is true,
            // serial_id and sign are added even if they are null.
            HashMap hashMap = new HashMap(30);
            hashMap.put("page", "dynamicSharePage");
            hashMap.put("name", "album");
            hashMap.put("type", type);
            hashMap.put("aid", String.valueOf(albumId));
            hashMap.put("cid", String.valueOf(cid));
            if (!TextUtils.isEmpty(fromPage)) {
                hashMap.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                hashMap.put("from_position", fromPosition);
            }
            if (withSerial) {
                hashMap.put("serial_id", serialId);
                hashMap.put("sign", sign);
            }
            CollectManager.trackEvent("collect", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
