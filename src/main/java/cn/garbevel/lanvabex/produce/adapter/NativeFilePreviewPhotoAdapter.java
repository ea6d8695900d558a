/*
 * Shows a strip of media thumbnails and marks the one currently selected. Each row compares its
 * item's id with selectedItem when bound: the match shows the selection overlay, and items whose
 * ty is 6 show a play icon. A tap on any other item is reported to PhotoClickListener. The adapter
 * does not change the selection on a tap, so the owner must call setSelectedMediaById to move the
 * mark, which redraws every row.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import com.talmevo.jsbridge.R;

import java.util.ArrayList;
import java.util.List;

public class NativeFilePreviewPhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so the strip shows nothing until setData is called. setData replaces this list
     * by reference, and the new list must not be null, since getItemCount reads its size.
     */
    private List<FetchDraftData.DraftData.MediaBean> data = new ArrayList<>();
    /**
     * Must be non-null whenever rows bind or are tapped, because its id is read in both cases.
     */
    private FetchDraftData.DraftData.MediaBean selectedItem;
    private PhotoClickListener mPhotoClickListener;

    public NativeFilePreviewPhotoAdapter(Context context, FetchDraftData.DraftData.MediaBean mediaBean) {
        this.context = context;
        selectedItem = mediaBean;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean entity = data.get(position);
        viewHolder.bind(entity, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_photo_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A full refresh is used because both the previously selected row and the newly selected row
     * must redraw.
     */
    public void setSelectedMediaById(FetchDraftData.DraftData.MediaBean mediaBean) {
        selectedItem = mediaBean;
        notifyDataSetChanged();
    }

    public void setPhotoClickListener(PhotoClickListener onPhotoClickListener) {
        mPhotoClickListener = onPhotoClickListener;
    }

    public void setData(List<FetchDraftData.DraftData.MediaBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview;
        ImageView ivPlay;
        View vSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FetchDraftData.DraftData.MediaBean mediaBean, int position) {
            // Prefers the preview thumbnail and falls back to the full url when the thumbnail is
            // null or empty.
            String url = TextUtils.isEmpty(mediaBean.getView_thumb_url()) ? mediaBean.getUrl() : mediaBean.getView_thumb_url();
            GlideUtils.loadRoundImage(context, ivPreview, url, (int) ListUtils.dp2px(2.0F));
            vSelect.setVisibility(mediaBean.getId() == selectedItem.getId() ? View.VISIBLE : View.GONE);
            ivPlay.setVisibility(mediaBean.getTy() == 6 ? View.VISIBLE : View.GONE);
            // Taps on the item that is already selected are ignored. mPhotoClickListener must be
            // set before any other item is tapped, and the position passed is the one captured at
            // bind time.
            ivPreview.setOnClickListener((view -> {
                if (mediaBean.getId() != selectedItem.getId()) {
                    mPhotoClickListener.onPhotoClick(mediaBean, position);
                }
            }));
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(FetchDraftData.DraftData.MediaBean mediaBean, int position);
    }
}
