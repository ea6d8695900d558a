/*
 * Binds one history record row in a multitype list. onCreateViewHolder inflates the row layout,
 * ViewHolder fills its widget fields through ButterKnife, and onBindViewHolder copies a ListBean's
 * text, colour and thumbnail into them. Each bind also attaches a click listener that carries the
 * adapter, the bean and the holder. handleItemClick then opens a HistoryRecordDialog for that
 * bean. All rows share the listener given to the constructor, which only supplies the activity for
 * the dialog.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.HistoryRecordActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;

import album.HistoryRecordDialog;

public final class HistoryRecordAdapter extends me.drakeet.multitype.ItemViewBinder {
    /**
     * When this is null, clicking a row does nothing, because handleItemClick checks it first.
     */
    private HistoryRecordViewHolder.RecordClickListener listener;

    public HistoryRecordAdapter(HistoryRecordViewHolder.RecordClickListener listener) {
        this.listener = listener;
    }

    // Invoked from the item's click listener.
    public static void handleItemClick(HistoryRecordAdapter adapter, HistoryRecordBean.DataBean.ListBean bean, ViewHolder holder) {
        HistoryRecordViewHolder.RecordClickListener listener = adapter.listener;
        if (listener != null) {
            holder.getLayoutPosition();
            // The listener must really be a HistoryRecordActivity. Any other RecordClickListener
            // implementation throws ClassCastException here.
            HistoryRecordActivity activity = (HistoryRecordActivity) listener;
            HistoryRecordDialog recordDialog = new HistoryRecordDialog(activity);
            recordDialog.bindRecord(bean);
            recordDialog.show();
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.activity_history_record_action_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HistoryRecordBean.DataBean.ListBean bean = (HistoryRecordBean.DataBean.ListBean) item;
        viewHolder.tvHistoryData.setText(bean.getUt_txt());
        viewHolder.tvHistoryAction.setText(bean.getAction());
        // The bean's colour comes without the leading '#', so one is added: "FF6600" becomes
        // "#FF6600". Color.parseColor throws IllegalArgumentException for a null or malformed
        // value, since that produces a string such as "#null".
        viewHolder.tvHistoryAction.setTextColor(Color.parseColor("#" + bean.getAction_color()));
        GlideUtils.loadImage(viewHolder.ivAlbumCover, bean.getThumb_url());
        viewHolder.tvAlbumTitle.setText(bean.getTitle());
        viewHolder.tvTplName.setText("模板：" + bean.getTpl_title());
        viewHolder.tvPhotosNum.setText("照片：" + bean.getPhoto_count_txt());
        // A new listener is set on every bind, so a recycled holder opens the dialog for the bean
        // it shows now, not the one it showed before.
        viewHolder.clHistoryItemParent.setOnClickListener(new HistoryRecordClickListener(this, bean, viewHolder));
    }

    /**
     * The widget fields are package-private because the binding class assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_history_item_parent)
        ConstraintLayout clHistoryItemParent;
        @BindView(R.id.tv_history_data)
        TextView tvHistoryData;
        @BindView(R.id.tv_history_action)
        TextView tvHistoryAction;
        @BindView(R.id.iv_album_cover)
        ImageView ivAlbumCover;
        @BindView(R.id.tv_album_title)
        TextView tvAlbumTitle;
        @BindView(R.id.tv_tpl_name)
        TextView tvTplName;
        @BindView(R.id.tv_photos_num)
        TextView tvPhotosNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
