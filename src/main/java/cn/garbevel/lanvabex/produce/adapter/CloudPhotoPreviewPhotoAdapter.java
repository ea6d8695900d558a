/*
 * Shows draft media items as small rounded thumbnails and marks the one that is selected.
 * setMediaList and setSelectedMedia each replace their value and redraw every row. Tapping a
 * thumbnail that is not the current selection reports that item and its position to
 * OnPhotoSelectListener; the selection here changes only when the caller passes a new item to
 * setSelectedMedia. Items of type 6 also show a play badge.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudPhotoPreviewPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList<>();
    private OnPhotoSelectListener listener;
    /**
     * Compared with each row's item by getId, not by reference, so another object with the same id
     * still shows as selected; every bind reads it, so it must be non-null before rows bind.
     */
    private FetchDraftData.DraftData.MediaBean selectedMedia;

    public CloudPhotoPreviewPhotoAdapter(Context context, FetchDraftData.DraftData.MediaBean selected) {
        this.context = context;
        this.selectedMedia = selected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131492984, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean media = mediaList.get(position);
        // The corner radius is 2dp, converted to pixels by ListUtils.dp2px.
        GlideUtils.loadRoundImage(viewHolder.ivPreview, media.getUrl(), (int) ListUtils.dp2px(2F));
        viewHolder.vSelect.setVisibility(media.getId() == selectedMedia.getId() ? View.VISIBLE : View.GONE);
        // type 6 marks a video
        viewHolder.ivPlay.setVisibility(media.getTy() == 6 ? View.VISIBLE : View.GONE);
        // The click carries the media and position captured at this bind; both setters redraw all
        // rows, so these values are refreshed after either call.
        viewHolder.ivPreview.setOnClickListener(v -> viewHolder.onPreviewClick(media, position, v));
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public void setSelectedMedia(FetchDraftData.DraftData.MediaBean selectedMedia) {
        this.selectedMedia = selectedMedia;
        notifyDataSetChanged();
    }

    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        // The caller's list is kept by reference, not copied.
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    public interface OnPhotoSelectListener {
        void onPhotoSelected(FetchDraftData.DraftData.MediaBean media, int pos);
    }

    /**
     * Non-static so that onPreviewClick can read the adapter's selectedMedia and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview;
        ImageView ivPlay;
        View vSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onPreviewClick(FetchDraftData.DraftData.MediaBean media, int pos, View view) {
            // A tap on the item already selected does nothing, so the listener only hears about
            // real changes of selection.
            if (media.getId() == selectedMedia.getId()) return;
            listener.onPhotoSelected(media, pos);
        }
    }
}
