package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written from its callers (the interface was missing): a screen that loads its next page when the
 * refresh layout asks.
 */
public interface LoadMoreListener {
    void onLoadMore(SmartRefreshLayout refreshLayout);
}
