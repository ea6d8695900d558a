// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface under the short name one build gave it
// (not served); every layout the app gets is the stand-in SmartRefreshLayout.
package com.scwang.smartrefresh.layout.c;

public interface f_2 {
}
