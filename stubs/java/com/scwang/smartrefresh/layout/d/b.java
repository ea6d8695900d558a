// Stand-in for SmartRefreshLayout 1.x's load-more listener under the short name one build gave it (not served).
package com.scwang.smartrefresh.layout.d;

public interface b {
    void a(com.scwang.smartrefresh.layout.c.f_2 refreshLayout);
}
