package listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull to refresh and load more of one list.
 */
public interface SmartRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
