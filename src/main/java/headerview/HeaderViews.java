package headerview;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Written from its callers (the class was missing; AuthorInfoCallback names it i5.b.c): puts a
 * header view on top of a list adapter.
 */
public final class HeaderViews {
    public static void addHeader(BaseQuickAdapter<?, ?> adapter, View header) {
        adapter.addHeaderView(header);
    }
}
