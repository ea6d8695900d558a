/*
 * Holds one process-wide RecommendExt record of the current item and recently played items, backed
 * by Analytics storage under "recommend_ext_key". setCurrentItem, recordPlayed and getRecommendExt
 * each load the stored record on first use, or create an empty one, so they work in any call
 * order. restoreRecommendExt only loads and may leave the record null. Changes reach storage only
 * when saveRecommendExt is called.
 */
package app.discover3;

import cn.garbevel.lanvabex.discover.bean.RecommendExt;
import analytics.Analytics;

import java.text.DecimalFormat;

public final class RecommendExtManager {
    public static RecommendExtManager getInstance() {
        return RecommendExtManagerHolder.instance;
    }

    /**
     * The holder class builds the instance on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    private static final class RecommendExtManagerHolder {
        static RecommendExtManager instance = new RecommendExtManager();
    }

    /**
     * 记录推荐
     */
    private RecommendExt recommendExt;

    RecommendExtManager() {
        new DecimalFormat("0.00");
    }

    /**
     * This marks the id as current without adding it to the played list.
     */
    public final void setCurrentItem(long id) {
        if (recommendExt == null) {
            recommendExt = Analytics.getObject("recommend_ext_key", "recommend_ext_key", RecommendExt.class);
            if (recommendExt == null) {
                recommendExt = new RecommendExt();
            }
        }
        recommendExt.setCurrent_item(id);
    }

    public final void recordPlayed(long id, long play_du) {
        if (recommendExt == null) {
            recommendExt = Analytics.getObject("recommend_ext_key", "recommend_ext_key", RecommendExt.class);
            if (recommendExt == null) {
                recommendExt = new RecommendExt();
            }
        }
        recommendExt.setCurrent_item(id);
        RecommendExt.PlayedItem item = new RecommendExt.PlayedItem();
        item.setId(id);
        // Integer division truncates: 2500 becomes 2 and 999 becomes 0.
        item.setPlay_du(play_du / 1000);
        // Removing an equal entry before appending moves a replayed item to the newest end instead
        // of duplicating it, as far as PlayedItem equality matches the two.
        recommendExt.getItems().remove(item);
        recommendExt.getItems().add(item);
        // This caps the list: with 10 entries, adding an 11th drops the oldest one at index 0,
        // leaving 10.
        if (recommendExt.getItems().size() >= 11) {
            recommendExt.getItems().remove(0);
        }
    }

    public final RecommendExt getRecommendExt() {
        if (recommendExt == null) {
            recommendExt = Analytics.getObject("recommend_ext_key", "recommend_ext_key", RecommendExt.class);
            if (recommendExt == null) {
                recommendExt = new RecommendExt();
            }
        }
        return recommendExt;
    }

    /**
     * Unlike the getters, this never creates an empty record, and load errors are logged rather
     * than thrown.
     */
    public final void restoreRecommendExt() {
        try {
            if (recommendExt == null) {
                recommendExt = Analytics.getObject("recommend_ext_key", "recommend_ext_key", RecommendExt.class);
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("restoreRecommendExt error:"), "RecommendExtManager");
        }
    }

    /**
     * It writes only when a record was loaded or created, and failures are logged, not thrown.
     */
    public final void saveRecommendExt() {
        try {
            if (recommendExt != null) {
                Analytics.putObject("recommend_ext_key", "recommend_ext_key", recommendExt);
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("saveRecommendExt error:"), "RecommendExtManager");
        }
    }
}
