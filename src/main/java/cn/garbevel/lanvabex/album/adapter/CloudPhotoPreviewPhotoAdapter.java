/*
 * Lists draft media thumbnails in a RecyclerView and marks the one whose id matches the selected
 * bean. setItems and setSelected each replace state and redraw every row with
 * notifyDataSetChanged. Each bind loads a rounded thumbnail, shows the selection marker and the
 * play icon from the media's fields, and attaches a MyPhotosClickListener for that row.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;

import java.util.ArrayList;
import java.util.List;

import app.draft.VideoViewPool;

public final class CloudPhotoPreviewPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stored by setListener and left null until then.
     */
    OnPhotoClickListener listener;
    /**
     * Starts empty so getItemCount is 0 before setItems; setItems keeps the caller's list itself,
     * not a copy.
     */
    private List<FetchDraftData.DraftData.MediaBean> items = new ArrayList<>();
    /**
     * Set by the constructor and setSelected; rows match it by id, not by object identity.
     */
    FetchDraftData.DraftData.MediaBean selected;

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only a ViewHolder a reference to the adapter that created it.
         */
        final CloudPhotoPreviewPhotoAdapter outer = CloudPhotoPreviewPhotoAdapter.this;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.iv_preview)
        ImageView ivPreview;
        public final static int defaultType = 0;
        @BindView(R.id.v_select)
        View vSelect;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPhotoClickListener {
    }

    public CloudPhotoPreviewPhotoAdapter(Context context, FetchDraftData.DraftData.MediaBean mediaBean) {
        this.context = context;
        this.selected = mediaBean;
    }

    public final void setSelected(FetchDraftData.DraftData.MediaBean mediaBean) {
        this.selected = mediaBean;
        // A full redraw, because both the previously selected row and the new one may change and
        // neither position is tracked.
        notifyDataSetChanged();
    }

    public final void setItems(List<FetchDraftData.DraftData.MediaBean> list) {
        this.items = list;
        // Every row is rebound, since the new list may differ in any position or length.
        notifyDataSetChanged();
    }

    public final void setListener(OnPhotoClickListener onPhotoClickListener) {
        this.listener = onPhotoClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.activity_native_file_preview_item_layout, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        FetchDraftData.DraftData.MediaBean mediaBean = this.items.get(position);
        // The corner radius is 2 dp converted to pixels and truncated to an int.
        GlideUtils.loadRoundImage(holder.ivPreview, mediaBean.getUrl(), (int) VideoViewPool.dpToPx(2.0f));
        // Compares ids, so a different bean object with the same id still shows the marker; others
        // use GONE (8).
        holder.vSelect.setVisibility(mediaBean.getId() == this.selected.getId() ? 0 : 8);
        // The play icon shows only when the type code equals 6; every other type hides it with
        // GONE.
        holder.ivPlay.setVisibility(mediaBean.getTy() == 6 ? 0 : 8);
        // The listener captures the bind-time position along with the holder and bean.
        holder.ivPreview.setOnClickListener(new MyPhotosClickListener(holder, mediaBean, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }
}
