/*
 * Shows a list of photo entries through a plain RecyclerView adapter, giving each row the photo's
 * thumbnail and subtitle. The list passed to the constructor is kept by reference and read on
 * every getItemCount call and every bind. Changes to that list therefore appear only after the
 * caller notifies the adapter. Unlike the multitype binders, this adapter inflates rows itself
 * with the stored context.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;

import java.util.ArrayList;
import java.util.List;

public final class HistoryRecordPhotosAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference. A null list makes getItemCount throw NullPointerException.
     */
    private List<HistoryRecordBean.DataBean.ListBean.PhotosBeanX> photos;
    private Context context;

    public HistoryRecordPhotosAdapter(Context context, List<HistoryRecordBean.DataBean.ListBean.PhotosBeanX> photos) {
        new ArrayList();
        this.context = context;
        this.photos = photos;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_history_record_photo_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder1 = (ViewHolder) viewHolder;
        // RecyclerView passes an i below getItemCount, which keeps the index inside photos.
        HistoryRecordBean.DataBean.ListBean.PhotosBeanX photosBeanX = photos.get(i);
        GlideUtils.loadImage(viewHolder1.ivAlbumCover, photosBeanX.getThumb_url());
        // A null or empty subtitle shows the placeholder "无字幕" instead of a blank line.
        viewHolder1.tvSubtitle.setText(TextUtils.isEmpty(photosBeanX.getSubtitle()) ? "无字幕" : photosBeanX.getSubtitle());
    }

    @Override
    public final int getItemCount() {
        // The row count follows the shared list's current size.
        return photos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album_cover)
        ImageView ivAlbumCover;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
