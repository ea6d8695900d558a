package tracker;

import android.text.TextUtils;

import java.util.HashMap;

import app.abtest.CollectManager;

/** Click reports of the play page's comment entries. */
public final class CommentTracker {

    private CommentTracker() {
    }

    /**
     * A tap on the out-comment switcher's guide row. serial_id and sign go only with recommended
     * items, as in the page's other click reports.
     */
    public static void trackSwitcherClick(long albumId, long playId, String serialId, String sign, HashMap abMap,
                                          boolean fromRecommend, String fromPage, String fromPosition) {
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "dynamicSharePage");
            map.put("type", "button");
            map.put("name", "out_comment_guide");
            if (!TextUtils.isEmpty(fromPage)) {
                map.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                map.put("from_position", fromPosition);
            }
            if (albumId > 0L) {
                map.put("aid", String.valueOf(albumId));
            }
            if (playId > 0L) {
                map.put("cid", String.valueOf(playId));
            }
            if (fromRecommend) {
                map.put("serial_id", serialId);
                map.put("sign", sign);
            }
            CollectManager.sendEvent("click", map, abMap, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
