// Stand-in for two SmartRefreshLayout 1.x names under the short name builds gave them (not served): the
// RefreshFooter interface (a(boolean) sets "no more data"; it is the served 2.x RefreshFooter too) and,
// in another build, the density helper a(float) that turns dp into pixels.
package com.scwang.smartrefresh.layout.c;

import android.content.res.Resources;

public interface b_2 extends com.scwang.smart.refresh.layout.api.RefreshFooter {
    boolean a(boolean noMoreData);

    static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
