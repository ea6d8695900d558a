/*
 * One click listener class serves two kinds of list row: the int type picks whether a tap goes to
 * a DailyNiceListAdapter row or a PlayerDetailActions row. The other three fields are untyped and
 * are cast only when the tap arrives.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.discover.bean.NiceListBean;

public final class DualClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target, holder and data must match the types that branch
     * casts them to.
     */
    public final int type;
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final Object data;

    /**
     * Arguments arrive as target, holder, data, type; in both branches data reaches the handler as
     * its last argument.
     */
    public DualClickListener(Object object, RecyclerView.ViewHolder viewHolder, Object object2, int n) {
        this.type = n;
        this.target = object;
        this.holder = viewHolder;
        this.data = object2;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        Object object = this.data;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Object object2 = this.target;
        // Type 0 goes to DailyNiceListAdapter.onItemClick and any other type to handleItemAction. A
        // type that does not match its arguments fails with ClassCastException on click, not at
        // construction.
        switch (n) {
            default: {
                PlayerDetailActions.handleItemAction((PlayerDetailActions)object2, (PlayerDetailActions.ItemHolder)viewHolder, (PlayDetailBean.PlayerDetail)object);
                return;
            }
            case 0: 
        }
        DailyNiceListAdapter.onItemClick((DailyNiceListAdapter.NiceViewHolder)viewHolder, (DailyNiceListAdapter)object2, (NiceListBean.DataBean.ListBean)object);
    }
}
