/*
 * Renders the list row for an EmptyBean as a centered TextView built in code, with no layout file.
 * Every row from one binder shows the same notice, fixed when the binder is made, and the bean's
 * own fields are never read.
 */
package cn.garbevel.common.ui.empty;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.empty.EmptyBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The empty row of a list, showing the notice it was made with.
 */
public class EmptyViewBinder extends ItemViewBinder<EmptyBean, RecyclerView.ViewHolder> {
    private final String notice;

    public EmptyViewBinder() {
        // The no-argument form falls back to a built-in default notice.
        this("暂无数据");
    }

    public EmptyViewBinder(String notice) {
        this.notice = notice;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        // Half the parent's current height, e.g. 600 px for a 1200 px list. Before the parent is
        // laid out getHeight is 0, so no minimum applies.
        text.setMinHeight(parent.getHeight() / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, EmptyBean item) {
        ((TextView) holder.itemView).setText(notice);
    }
}
