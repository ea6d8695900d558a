/*
 * Binds the expand/collapse footer row of the history list. onBindViewHolder reads the bean's open
 * flag to choose the label and the arrow direction. It then attaches a click listener that holds
 * the binder, the bean and the holder. handleToggleClick casts the listener to
 * HistoryRecordActivity and asks it to toggle that group's children at the row's current position.
 * RecordClickListener declares no methods, so the call only works through that cast.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.album.HistoryRecordActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.HistoryRecordItemBean;

public final class HistoryRecordViewHolder extends me.drakeet.multitype.ItemViewBinder {
    private RecordClickListener listener;

    /**
     * Empty marker interface. An implementer must also be a HistoryRecordActivity, or the toggle
     * click throws ClassCastException.
     */
    public interface RecordClickListener {
    }

    public HistoryRecordViewHolder(RecordClickListener listener) {
        this.listener = listener;
    }

    // Invoked from the expand/collapse click listener.
    public static void handleToggleClick(HistoryRecordViewHolder binder, HistoryRecordItemBean bean, ViewHolder holder) {
        RecordClickListener listener = binder.listener;
        if (listener != null) {
            // getLayoutPosition gives the row's position as currently laid out, and that position
            // is passed on with the bean.
            int layoutPosition = holder.getLayoutPosition();
            ((HistoryRecordActivity) listener).toggleChildren(bean, layoutPosition);
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.activity_history_record_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HistoryRecordItemBean bean = (HistoryRecordItemBean) item;
        // The two states turn the arrow 180 degrees apart: 90 when open, with the label "收起", and
        // -90 when closed.
        if (bean.isOpen()) {
            viewHolder.tvToolbarInfo.setText("收起");
            viewHolder.ivArrowIcon.setRotation(90);
        } else {
            viewHolder.tvToolbarInfo.setText("展开更多记录");
            viewHolder.ivArrowIcon.setRotation(-90);
        }

        // The listener is replaced on every bind, so a recycled holder toggles the bean it shows
        // now.
        viewHolder.llBottom.setOnClickListener(new HistoryViewHolderClickListener(this, bean, viewHolder));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_arrow_icon)
        ImageView ivArrowIcon;
        @BindView(R.id.tv_toolbar_info)
        TextView tvToolbarInfo;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
