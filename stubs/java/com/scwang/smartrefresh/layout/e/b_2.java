// Stand-in for SmartRefreshLayout 1.x's density helper under the short name one build gave it (not
// served): a(float) turns dp into pixels.
package com.scwang.smartrefresh.layout.e;

public class b_2 {
    public static int a(float dp) {
        return com.scwang.smartrefresh.layout.c.b_2.a(dp);
    }
}
