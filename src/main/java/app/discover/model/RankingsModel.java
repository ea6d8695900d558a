package app.discover.model;

import cn.garbevel.common.base.RequestListener2;

/** Hears the NiceRankingsBean page that DiscoverApi loads. */
public final class RankingsModel {

    private RankingsModel() {
    }

    public interface Callback extends RequestListener2 {
    }
}
