package app.discover.model;

import cn.garbevel.common.base.RequestListener2;

/** Hears the NiceBean page that DiscoverApi loads. */
public final class NiceModel {

    private NiceModel() {
    }

    public interface Callback extends RequestListener2 {
    }
}
