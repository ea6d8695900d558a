/*
 * Shows a page-load failure as a full-width centered TextView with a fixed built-in message, and
 * turns a tap on it into a refresh request. The listener is given at construction and read at tap
 * time. Of the two callback interfaces, only MultiTypeEventCallback is ever stored or called. With
 * the no-argument constructor, taps do nothing.
 */
package cn.garbevel.common.ui.empty;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.empty.PageExceptionBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The page-error row of a list, which reports a tap as a retry to the listener it was made with.
 */
public class PageExceptionViewBinder extends ItemViewBinder<PageExceptionBean, RecyclerView.ViewHolder> {

    public interface Callback {
        void onRefresh();
    }

    public interface MultiTypeEventCallback {
        void onRefresh();
    }

    private MultiTypeEventCallback callback;

    public PageExceptionViewBinder() {
    }

    public PageExceptionViewBinder(MultiTypeEventCallback callback) {
        this.callback = callback;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        // Same sizing as the empty row: half the parent's height at creation, or 0 before layout.
        text.setMinHeight(parent.getHeight() / 2);
        text.setText("加载失败，点击重试");
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, PageExceptionBean item) {
        // The click listener is set on each bind, not at creation, and the null check runs on each
        // tap. The PageExceptionBean's fields are not read.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onRefresh();
            }
        });
    }
}
