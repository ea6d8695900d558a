package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A screen that loads its next page when the refresh layout asks.
 */
public interface LoadMoreListener {
    void onLoadMore(SmartRefreshLayout refreshLayout);
}
