/*
 * Opens discover screens through ARouter and reports whether discover is visible. isDiscoverOn
 * fetches a provider by route path on its first call and keeps it in a static field. The detail
 * entry points pack four album ids into a string array and add source strings as extras.
 * openDetail forwards to openDetailWithBean with no list bean, and openNewDetail uses a separate
 * route that carries three extra long values.
 */
package discover.route;

import com.alibaba.android.arouter.launcher.ARouter;
import cn.garbevel.common.arouter.discover.DiscoverProvide;
import cn.garbevel.common.bean.album.AlbumBean;

public final class DiscoverRouter {
    /**
     * Set on the first isDiscoverOn call and reused after that; no other method reads it.
     */
    private static DiscoverProvide discoverProvider;

    public static boolean isDiscoverOn() {
        if (discoverProvider == null) {
            // The cast assumes that this route resolves to a DiscoverProvide implementation.
            discoverProvider = (DiscoverProvide) ARouter.getInstance().build("/discover/manager").navigation();
        }
        return discoverProvider.isDiscoverVisible();
    }

    public static void openDetail(long detailT2, long detailT1, long detailRawId, long detailId, String bottomResumeType, boolean seamlessPlay, String positionInfo, String fromPg) {
        // Passes a null bean, so the listBean extra is null.
        openDetailWithBean(detailT2, detailT1, detailRawId, detailId, bottomResumeType, seamlessPlay, positionInfo, fromPg, null);
    }

    public static void openNewDetail(long detailT2, long detailT1, long detailRawId, long detailId, String bottomResumeType, String positionInfo, String fromPg, long startT, long endT, long detRawId, AlbumBean.DataBean.ListBean bean) {
        // The ids travel as strings in the order detailT2, detailT1, detailRawId, detailId. Both
        // boolean extras are fixed to false here, and startT, endT and detRawId go out as longs.
        ARouter.getInstance().build("/discover/detail/new").withBoolean("seamless_play", false).withCharSequenceArray("player_album_msg", new String[]{String.valueOf(detailT2), String.valueOf(detailT1), String.valueOf(detailRawId), String.valueOf(detailId)}).withString("player_from", bottomResumeType).withBoolean("jump_comment", false).withString("from_page", positionInfo).withString("from_position", fromPg).withLong("visit_mid", startT).withLong("next_t", endT).withLong("stpl_id", detRawId).withSerializable("listBean", bean).navigation();
    }

    public static void openDetailWithBean(long detailT2, long detailT1, long detailRawId, long detailId, String bottomResumeType, boolean seamlessPlay, String positionInfo, String fromPg, AlbumBean.DataBean.ListBean bean) {
        ARouter.getInstance().build("/discover/detail").withBoolean("seamless_play", false).withCharSequenceArray("player_album_msg", new String[]{String.valueOf(detailT2), String.valueOf(detailT1), String.valueOf(detailRawId), String.valueOf(detailId)}).withString("player_from", bottomResumeType).withBoolean("jump_comment", seamlessPlay).withString("from_page", positionInfo).withString("from_position", fromPg).withSerializable("listBean", bean).navigation();
    }
}
