package app.discover.model;

import cn.garbevel.common.base.RequestListener2;

/** Hears the WellChosenListBean page that DiscoverApi loads. */
public final class WellChosenModel {

    private WellChosenModel() {
    }

    public interface Callback extends RequestListener2 {
    }
}
