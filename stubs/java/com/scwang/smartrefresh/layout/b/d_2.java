// Stand-in for SmartRefreshLayout 1.x's refresh listener under the short name one build gave it (not served).
package com.scwang.smartrefresh.layout.b;

public interface d_2 {
    void b(com.scwang.smartrefresh.layout.a.f_2 refreshLayout);
}
