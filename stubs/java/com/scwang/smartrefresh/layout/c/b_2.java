// Stand-in for SmartRefreshLayout 1.x's RefreshFooter interface under the short name one build gave it
// (not served): a(boolean) sets "no more data"; it is the served 2.x RefreshFooter too.
package com.scwang.smartrefresh.layout.c;

public interface b_2 extends com.scwang.smart.refresh.layout.api.RefreshFooter {
    boolean a(boolean noMoreData);
}
