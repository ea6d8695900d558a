/*
 * Shows a list of media thumbnails with one item marked as selected. setMediaList replaces the
 * backing list and setSelectedMedia moves the mark; each is followed by a full refresh. Each bind
 * loads a rounded thumbnail through ViewHolder.bind and shows the selection overlay when the
 * item's id equals the selected media's id. It also shows the play icon for items with type code 6
 * and attaches a NativeFilePreviewClickListener that carries the holder, the position and the
 * item.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import app.draft.VideoViewPool;

import java.util.ArrayList;
import java.util.List;

public final class NativeFilePreviewPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setMediaList is called. setMediaList keeps
     * the given list by reference and does not copy it.
     */
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList<>();
    PreviewListener listener;
    FetchDraftData.DraftData.MediaBean selectedMedia;

    public NativeFilePreviewPhotoAdapter(Context context, FetchDraftData.DraftData.MediaBean mSelectedMedia) {
        this.context = context;
        selectedMedia = mSelectedMedia;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_native_file_preview_item_layout, parent, false);
        return new ViewHolder(rootView);
    }

    public void setSelectedMedia(FetchDraftData.DraftData.MediaBean selectedMedia) {
        this.selectedMedia = selectedMedia;
        // notifyDataSetChanged rebinds every visible row, because any row may gain or lose the
        // selection overlay.
        notifyDataSetChanged();
    }

    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean entity = mediaList.get(position);
        viewHolder.bind(context, entity);
        // Compares ids, not object identity, so another instance with the same id still shows as
        // selected. A null selectedMedia would make getId() throw here.
        viewHolder.vSelect.setVisibility(entity.getId() == selectedMedia.getId() ? View.VISIBLE : View.GONE);
        viewHolder.ivPlay.setVisibility(entity.getTy() == 6 ? View.VISIBLE : View.GONE);
        // A fresh listener is created on each bind, capturing the bind-time position and entity.
        viewHolder.ivPreview.setOnClickListener(new NativeFilePreviewClickListener(viewHolder, position, 0, entity));
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final NativeFilePreviewPhotoAdapter outer = NativeFilePreviewPhotoAdapter.this;
        public static final int ITEM_TYPE = 0;
        @BindView(R.id.iv_preview)
         ImageView ivPreview;
        @BindView(R.id.iv_play)
         ImageView ivPlay;
        @BindView(R.id.v_select)
         View vSelect;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(ViewHolder.this, view);
        }

        public void bind(Context context, FetchDraftData.DraftData.MediaBean entity) {
            String url = entity.getView_thumb_url();
            // Falls back to the full url when the thumbnail url is null or empty.
            if (TextUtils.isEmpty(url)) {
                url = entity.getUrl();
            }
            // The value from VideoViewPool.dp(2.0F) is truncated to an int before it is passed
            // along with the url.
            GlideUtils.loadRoundImage(context, ivPreview, url, (int) VideoViewPool.dp(2.0F));
        }
    }

    public interface PreviewListener {

    }
}
