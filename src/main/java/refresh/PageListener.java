package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written from its callers (the class was missing; callers also name it app.refresh.PageListener
 * and app.refresh.listener.PageListener): pull-to-refresh of a SmartRefreshLayout, which calls
 * it through its listener setters.
 */
public interface PageListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
