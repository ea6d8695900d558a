package app.discover.model;

import cn.garbevel.common.base.RequestListener2;

/** Hears the NiceListBean page that DiscoverApi loads. */
public final class NiceListModel {

    private NiceListModel() {
    }

    public interface Callback extends RequestListener2 {
    }
}
