/*
 * One click listener class serves two item binders. Kind 0 opens the user named in a child
 * comment, and every other kind runs the daily-nice adapter's user click. The adapter and item are
 * stored untyped and cast only when the click arrives.
 */
package app.discover;

import android.view.View;

import cn.garbevel.lanvabex.discover.adapter.CommentChildHolder;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.discover.bean.NiceBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Click listener shared by item binders; {@code kind} selects the handler.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ItemViewBinder adapter;
    public final Object item;

    public ClickDispatcher(ItemViewBinder adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The casts must match kind; a mismatched pair fails with ClassCastException at click
        // time, not at construction.
        switch (kind) {
            case 0:
                CommentChildHolder.openUserName((CommentChildHolder) adapter, (CommentChildBean.DataBean.CommentChildItem) item);
                return;
            default:
                DailyNiceAdapter.onUserClickSafe((DailyNiceAdapter) adapter, (NiceBean.DataBean.YesterdayBestFeatureBean) item);
                return;
        }
    }
}
