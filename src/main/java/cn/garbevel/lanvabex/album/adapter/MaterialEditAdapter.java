/*
 * Shows a strip of draft media thumbnails for editing and highlights one selected item with a
 * frame and an arrow. Each row shows its order number or a cover label, and it shows
 * upload-failure overlays unless those are hidden. Taps on a row reach
 * MaterialEditActivity.selectMedia through the listener. The host then calls setSelectedItem,
 * which records the new selection and refreshes the old and new rows. Rows read selectedBean while
 * binding, so a selection must be set before the first bind.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.draft2.DraftDataManager;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.MaterialEditActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.widget.EditImageView;
import util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public final class MaterialEditAdapter extends RecyclerView.Adapter
{
    /**
     * Starts empty, so getItemCount is 0 before setMediaList. setMediaList replaces this reference
     * with the caller's list, and getMediaList hands that same object back.
     */
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList<>();
    /**
     * bind compares each row's local id with this bean, so a row marks itself selected only when
     * the ids match.
     */
    private FetchDraftData.DraftData.MediaBean       selectedBean;
    private Context                                  context;
    private EditActionListener listener;
    /**
     * Starts true, and while it is true every row hides both upload overlays.
     */
    private boolean hideUploadState = true;
    private int smallRadius = DensityUtil.dp2px(4f);
    private int largeRadius = DensityUtil.dp2px(8f);
    /**
     * Row last refreshed as the selected one. setSelectedItem refreshes it to clear the old
     * highlight, and moveItem sets it to the drop position.
     */
    private int selectedPosition = 0;
    
    public MaterialEditAdapter(Context context)
    {
        this.context = context;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.activity_material_file_item_layout, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder      viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean bean       = mediaList.get(position);
        viewHolder.bindData(bean, position);
    }
    
    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R2.id.iv_photo)
        EditImageView ivPhoto;
        @BindView(R2.id.iv_video)
        ImageView     ivVideo;
        @BindView(R2.id.tv_order_num)
        TextView      tvOrderNum;
        @BindView(R2.id.v_select)
        View          vSelect;
        @BindView(R2.id.v_right_arrow)
        View          vRightArrow;
        @BindView(R2.id.product_matter_error_item_fl)
        FrameLayout   uploadErrorView;
        @BindView(R2.id.product_matter_loading_item_ll)
        LinearLayout  uploadingView;
        @BindView(R2.id.product_matter_loading_num_tv)
        TextView      loadingNumTv;
        
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        public void bindData(FetchDraftData.DraftData.MediaBean bean, int position)
        {
            bind(bean, position);
        }
        private void bind(FetchDraftData.DraftData.MediaBean mediaBean, int position)
        {
            if (mediaBean != null)
            {
                // type 6 is a video
                if (mediaBean.getTy() == 6)
                {
                    // Videos prefer the thumbnail URL and fall back to the video URL when the
                    // thumbnail is empty.
                    GlideUtils.loadRoundImage(ivPhoto,
                            TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getV_url() : mediaBean.getThumb_url(),
                            Util.dpToPx(context,4f));
                } else
                {
                    // Images use the stored crop rectangle when there is one; without one, zero is
                    // passed for all four crop values.
                    if (mediaBean.getCrop_show_recover() != null)
                    {
                        FetchDraftData.DraftData.CropShowRecover crop_show_recover = mediaBean.getCrop_show_recover();
                        GlideUtils.loadClipImage(context, ivPhoto, TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getUrl() : mediaBean.getThumb_url(), mediaBean.getAngle(), 4,
                                crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
                    } else
                    {
                        GlideUtils.loadClipImage(context, ivPhoto, TextUtils.isEmpty(mediaBean.getThumb_url())?mediaBean.getUrl() : mediaBean.getThumb_url(), mediaBean.getAngle(), 4,
                                0, 0, 0, 0,true);
                    }
                }
                // position is zero-based, so row 0 shows "1". A cover item shows a fixed label
                // instead of its number.
                tvOrderNum.setText(DraftDataManager.isCoverMedia(mediaBean) ? "封面" : position + 1 + "");
                Drawable background = tvOrderNum.getBackground();
                if (background instanceof GradientDrawable) {
                    GradientDrawable ll = (GradientDrawable) background;
                    // setCornerRadii takes x/y pairs for the top-left, top-right, bottom-right and
                    // bottom-left corners. The badge therefore gets a small top-left corner, a
                    // large bottom-right corner and square corners elsewhere.
                    ll.setCornerRadii(new float[]{smallRadius, smallRadius, 0, 0, largeRadius, largeRadius, 0, 0});
                    tvOrderNum.setBackground(ll);
                }
                // Selection is matched by local id rather than by position, so the frame and arrow
                // stay with the item even after positions shift.
                vSelect.setVisibility(mediaBean.getLocal_id() == selectedBean.getLocal_id() ? View.VISIBLE : View.GONE);
                vRightArrow.setVisibility(mediaBean.getLocal_id() == selectedBean.getLocal_id() ? View.VISIBLE : View.GONE);
                ivVideo.setVisibility(mediaBean.getTy() == 6 ? View.VISIBLE : View.GONE);
                background = ivVideo.getBackground();
                if (background instanceof GradientDrawable) {
                    GradientDrawable ll = (GradientDrawable) background;
                    // Mirror of the badge shape: a large top-left corner and a small bottom-right
                    // corner.
                    ll.setCornerRadii(new float[]{largeRadius, largeRadius, 0, 0, smallRadius, smallRadius, 0, 0});
                    ivVideo.setBackground(ll);
                }

                // Tapping the item that is already selected does nothing. The position passed on
                // is the one captured at this bind.
                ivPhoto.setOnClickListener(v -> {
                    if (selectedBean.getLocal_id() != mediaBean.getLocal_id()) {
                        ((MaterialEditActivity) listener).selectMedia(mediaBean, position);
                    }
                });
                // Every branch sets the visibility of both overlays and the error click listener
                // explicitly. Holders are recycled, so state left from a previous item would
                // otherwise show on this one.
                if (!hideUploadState) {
                    // Only native photos whose upload tag has failed get an overlay. If that tag
                    // is also uploading again, the loading view replaces the error view.
                    if (DraftDataManager.getInstance().isFailedQetag(mediaBean.getQetag()) && mediaBean.isNativePhoto()) {
                        if (DraftDataManager.getInstance().isUploadingQetag(mediaBean.getQetag())) {
                            uploadingView.setVisibility(View.VISIBLE);
                            uploadErrorView.setVisibility(View.GONE);
                            uploadErrorView.setOnClickListener(null);
                        } else {
                            uploadErrorView.setVisibility(View.VISIBLE);
                            uploadErrorView.setOnClickListener(v -> {
                                if (selectedBean.getLocal_id() != mediaBean.getLocal_id()) {
                                    ((MaterialEditActivity) listener).selectMedia(mediaBean, position);
                                }
                            });
                            uploadingView.setVisibility(View.GONE);
                        }
                    } else {
                        uploadErrorView.setVisibility(View.GONE);
                        uploadErrorView.setOnClickListener(null);
                        uploadingView.setVisibility(View.GONE);
                    }
                } else {
                    uploadErrorView.setVisibility(View.GONE);
                    uploadErrorView.setOnClickListener(null);
                    uploadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final List<FetchDraftData.DraftData.MediaBean> getMediaList()
    {
        return mediaList;
    }
    
    /**
     * Only tells RecyclerView that an item moved; the backing list is not reordered here. The
     * selected position is set to the target, so the next setSelectedItem refreshes the row at its
     * new place.
     */
    public final void moveItem(int fromPosition, int toPosition)
    {
        notifyItemMoved(fromPosition, toPosition);
        selectedPosition = toPosition;
    }

    /**
     * Example: selectedPosition is 0, the previous selection (local id 2) now sits at index 5, and
     * the new bean is at 3. Rows 0 and 3 are refreshed, the search finds id 2 at index 5 and
     * refreshes that row too, and selectedPosition becomes 3. The search runs only when there was
     * a previous selection with a non-negative id that differs from the new one.
     */
    public final void setSelectedItem(FetchDraftData.DraftData.MediaBean bean,int position)
    {
        int preId = selectedBean != null ? selectedBean.getLocal_id(): -1;
        selectedBean = bean;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        if (preId >= 0 && preId != bean.getLocal_id()) {
            int pre = -1;
            if (mediaList != null && !mediaList.isEmpty()) {
                for (int i = 0, size = mediaList.size(); i < size; i++) {
                    if (preId == mediaList.get(i).getLocal_id()) {
                        pre = i;
                        break;
                    }
                }
            }
            notifyItemChanged(pre);
        }
        selectedPosition = position;
    }
    
    /**
     * Forwards a drag result to the host's updateCurrentIndex. A negative target, such as
     * RecyclerView.NO_POSITION, is dropped.
     */
    public final void dispatchMove(int fromPosition, int toPosition)
    {
        if (listener != null && toPosition >= 0)
        {
            ((MaterialEditActivity)listener).updateCurrentIndex(fromPosition, toPosition);
        }
    }
    
    public final void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList)
    {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }
    
    /**
     * A null argument throws on unboxing, and any change rebinds every row.
     */
    public final void setHideUploadState(Boolean hide)
    {
        this.hideUploadState = hide;
        notifyDataSetChanged();
    }
    
    public void setListener(EditActionListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public int getItemCount()
    {
        return mediaList.size();
    }
    
    /**
     * Declares no methods; the adapter casts the listener to MaterialEditActivity in order to call
     * it.
     */
    public interface EditActionListener
    {
    }
}
