// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshLayout (not served):
// the calls the app makes on a layout typed by this interface. The short-named interfaces it
// extends are the same type under the names of other builds.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smartrefresh.layout.a.f_2,
        com.scwang.smartrefresh.layout.c.f_2, com.scwang.smartrefresh.layout.g.f {
    void B(boolean noMoreData);

    void C(Object loadMoreListener);

    void D(Object refreshListener);

    void k(boolean success);

    void u(boolean enabled);

    void y(boolean enabled);
}
