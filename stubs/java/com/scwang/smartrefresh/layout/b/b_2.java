// Stand-in for SmartRefreshLayout 1.x's load-more listener under the short name one build gave it (not served).
package com.scwang.smartrefresh.layout.b;

public interface b_2 {
    void a(com.scwang.smartrefresh.layout.a.f_2 refreshLayout);
}
