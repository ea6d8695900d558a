// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle under the short name one build gave it (not served):
// a holds the style's number, i all styles in the library's order, f the fixed-behind style.
package com.scwang.smartrefresh.layout.constant;

public class b_2 {
    public static final b_2[] i = {new b_2(0), new b_2(1), new b_2(2), new b_2(3), new b_2(4)};
    public static final b_2 f = i[2];
    public final int a;

    protected b_2(int a) {
        this.a = a;
    }
}
