package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh of a SmartRefreshLayout, which calls it through its listener setters.
 */
public interface PageListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
