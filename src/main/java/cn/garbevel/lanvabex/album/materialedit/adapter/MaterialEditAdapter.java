/*
 * Shows the draft's media items as a RecyclerView of thumbnails, each with an order number, a
 * selection marker and, depending on a flag, upload overlays. The host passes in the list with
 * setMediaList and the current item with setSelectedMedia. onBindViewHolder reads both for each
 * row, along with the upload state from CoverManager. Clicks and drags go back out through
 * OnItemActionListener: a thumbnail click is reported only for an item that is not selected, and
 * dispatchItemMove forwards drag requests. moveItem only animates a move, so whoever owns the list
 * must reorder it. The selected item must be set before any row is bound, because binding compares
 * every row with it.
 */
package cn.garbevel.lanvabex.album.materialedit.adapter;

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

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.ui.widget.EditImageView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材适配器
 */
public class MaterialEditAdapter extends RecyclerView.Adapter {
    private OnItemActionListener listener;
    private Context context;
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList<>();
    /**
     * Matched by local_id, not by object identity, both to mark the selected row and to ignore
     * clicks on it.
     */
    private FetchDraftData.DraftData.MediaBean selectedMedia;
    /**
     * While true, binding hides both upload overlays; only when false does it show the uploading
     * or failed state.
     */
    private boolean uploadStateEnabled = true;
    /**
     * Pixel radii for the badge corners, computed once per adapter; for example, 4dp is 8px on a
     * screen with density 2.0.
     */
    private int smallRadius = DensityUtil.dp2px(4f);
    private int largeRadius = DensityUtil.dp2px(8f);

    //记录上次移动或选中后的position
    private int lastMovedPosition = 0;

    public MaterialEditAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Null entries are skipped, so such a row keeps the content it last showed.
        FetchDraftData.DraftData.MediaBean bean = mediaList.get(position);
        if (bean != null) {

            // Type 6 rows load a rounded image from thumb_url, or from v_url when the thumb is
            // empty, and later show the ivVideo badge; all other rows load through loadClipImage.
            if (bean.getTy() == 6) {
                GlideUtils.loadRoundImage(viewHolder.ivPhoto, TextUtils.isEmpty(bean.getThumb_url()) ? bean.getV_url() :
                        bean.getThumb_url(), Util.dpToPx(context, 4f));
            } else {
                // The crop rectangle x, y, w, h from crop_show_recover is passed to loadClipImage
                // together with the rotation angle; with no crop record, zeros are passed instead.
                if (bean.getCrop_show_recover() != null) {
                    FetchDraftData.DraftData.CropShowRecover recover = bean.getCrop_show_recover();
                    GlideUtils.loadClipImage(context, viewHolder.ivPhoto, TextUtils.isEmpty(bean.getThumb_url())
                                    ? bean.getUrl() : bean.getThumb_url(), bean.getAngle(), 4, recover.getX(), recover.getY(), recover.getW(),
                            recover.getH(), true);
                } else {
                    GlideUtils.loadClipImage(context, viewHolder.ivPhoto, TextUtils.isEmpty(bean.getThumb_url())
                            ? bean.getUrl() : bean.getThumb_url(), bean.getAngle(), 4, 0f, 0f, 0f, 0f, true);
                }
            }
            // The order number is the 1-based position, so row 0 reads 1, unless
            // CoverManager.isCover marks the bean, in which case the cover label is shown.
            viewHolder.tvOrderNum.setText(CoverManager.isCover(bean) ? "封面" : String.valueOf((position + 1)));
            // 左上与右下圆角
            Drawable bg = viewHolder.tvOrderNum.getBackground();
            if (bg instanceof GradientDrawable) {
                GradientDrawable bgGradientDrawable = (GradientDrawable) bg;
                // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only top-left gets the small radius and only bottom-right the
                // large one.
                bgGradientDrawable.setCornerRadii(new float[]{smallRadius, smallRadius, 0, 0, largeRadius, largeRadius,
                        0, 0});
                viewHolder.tvOrderNum.setBackground(bgGradientDrawable);
            }
            //设置选中状态
            viewHolder.vSelect.setVisibility(bean.getLocal_id() == selectedMedia.getLocal_id() ? View.VISIBLE : View.GONE);
            // The marker and arrow both follow the local_id match; the GONE branch matters because
            // a recycled holder may still show them from an earlier row.
            viewHolder.vRightArrow.setVisibility(bean.getLocal_id() == selectedMedia.getLocal_id() ? View.VISIBLE : View.GONE);
            viewHolder.ivVideo.setVisibility(bean.getTy() == 6 ? View.VISIBLE : View.GONE);

            Drawable videoBg = viewHolder.ivVideo.getBackground();
            if (videoBg instanceof GradientDrawable) {
                GradientDrawable videoBgGradientDrawable = (GradientDrawable) videoBg;
                // Mirror of the badge shape: large radius top-left, small radius bottom-right.
                videoBgGradientDrawable.setCornerRadii(new float[]{largeRadius, largeRadius, 0, 0, smallRadius, smallRadius
                        , 0, 0});
                viewHolder.ivVideo.setBackground(videoBgGradientDrawable);
            }

            // The lambda captures bean and the position at bind time, but reads selectedMedia when
            // the click happens, so clicking the selected item does nothing.
            viewHolder.ivPhoto.setOnClickListener(v -> {
                //点击的不是当前选中项时才回调
                if (selectedMedia.getLocal_id() != bean.getLocal_id()) {
                    listener.onItemClick(bean, position);
                }
            });

            // Overlays show only while uploadStateEnabled is false, and then only for native
            // photos whose qetag CoverManager reports as not uploaded.
            if (!uploadStateEnabled) {
                //未上传完成，是原生相片时
                if (CoverManager.getInstance().isNotUploaded(bean.getQetag()) && bean.isNativePhoto()) {
                    //上传中
                    if (CoverManager.getInstance().isUploading(bean.getQetag())) {
                        viewHolder.uploadingView.setVisibility(View.VISIBLE);
                        viewHolder.uploadErrorView.setVisibility(View.GONE);
                        viewHolder.uploadErrorView.setOnClickListener(null);
                    } else {
                        //上传失败
                        viewHolder.uploadingView.setVisibility(View.GONE);
                        viewHolder.uploadErrorView.setVisibility(View.VISIBLE);
                        // A failed item's error overlay also selects the item on click, under the
                        // same not-already-selected rule as the thumbnail.
                        viewHolder.uploadErrorView.setOnClickListener(v -> {
                            if (selectedMedia.getLocal_id() != bean.getLocal_id()) {
                                listener.onItemClick(bean, position);
                            }
                        });
                    }

                } else {
                    //上传成功或非原生图片
                    viewHolder.uploadingView.setVisibility(View.GONE);
                    viewHolder.uploadErrorView.setVisibility(View.GONE);
                    // Every branch sets both overlays and the error listener, so a recycled holder
                    // never keeps the state or click of a previous item.
                    viewHolder.uploadErrorView.setOnClickListener(null);
                }
            } else {
                //禁用上传状态
                viewHolder.uploadingView.setVisibility(View.GONE);
                viewHolder.uploadErrorView.setVisibility(View.GONE);
                viewHolder.uploadErrorView.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; viewType is ignored, so
        // all rows use one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_material_file_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        EditImageView ivPhoto;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.v_select)
        View vSelect;
        @BindView(R.id.v_right_arrow)
        View vRightArrow;
        @BindView(R.id.product_matter_error_item_fl)
        FrameLayout uploadErrorView;
        @BindView(R.id.product_matter_loading_item_ll)
        LinearLayout uploadingView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through MaterialEditAdapter$ViewHolder_ViewBinding, which
            // throws if any required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only animates the move and records to as lastMovedPosition; mediaList is not touched, so the
     * caller must reorder it or the next bind shows the old order. For example, moveItem(2, 4)
     * sets lastMovedPosition to 4, and the next setSelectedMedia then refreshes row 4.
     */
    public void moveItem(int from, int to) {
        notifyItemMoved(from, to);
        this.lastMovedPosition = to;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; getMediaList returns this
     * same reference.
     */
    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    /**
     * Forwards a drag only when a listener is set and the target index is not negative; moving
     * data and animating are left to the listener, which can call moveItem.
     */
    public void dispatchItemMove(int from, int to) {
        if (listener != null) {
            if (to >= 0) {
                listener.onItemMove(from, to);
            }
        }
    }

    /**
     * Refreshes the row at lastMovedPosition and the new position, then finds the previous
     * selection's local_id in mediaList and refreshes that row so its marker hides. For example,
     * moving selection from id 7 at index 2 to index 5 notifies rows 2, 5 and 2 again, and
     * lastMovedPosition becomes 5. A lastId of -1, meaning no earlier selection, or an unchanged
     * id skips the lookup.
     */
    public void setSelectedMedia(FetchDraftData.DraftData.MediaBean selectedMedia, int position) {
        int lastId = -1;
        if (this.selectedMedia != null) {
            lastId = this.selectedMedia.getLocal_id();
        }
        this.selectedMedia = selectedMedia;
        //触发选中
        notifyItemChanged(lastMovedPosition);
        notifyItemChanged(position);
        //通知上次选中的Item取消选中
        if (lastId >= 0 && lastId != selectedMedia.getLocal_id()) {
            int pointer = -1;
            if (mediaList != null && !mediaList.isEmpty()) {
                int size = mediaList.size();
                // Linear scan by local_id that stops at the first match; pointer stays -1 when no
                // item has that id.
                for (int i = 0; i < size; i++) {
                    if (lastId == mediaList.get(i).getLocal_id()) {
                        pointer = i;
                        break;
                    }
                }
            }
            notifyItemChanged(pointer);

        }
        this.lastMovedPosition = position;

    }

    public List<FetchDraftData.DraftData.MediaBean> getMediaList() {
        return mediaList;
    }

    /**
     * Item 操作回调
     */
    public interface OnItemActionListener {

        //处理拖动
        void onItemMove(int from, int to);

        void onItemClick(FetchDraftData.DraftData.MediaBean mediaBean, int position);
    }

    /**
     * The click handlers call this listener directly, so it has to be set before rows can be
     * clicked; dispatchItemMove alone tolerates a null listener.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passing true hides the upload overlays on every row; passing false shows them for pending
     * native photos; either way all rows are redrawn.
     */
    public void setUploadStateEnabled(Boolean enabled) {
        this.uploadStateEnabled = enabled;
        notifyDataSetChanged();
    }
}
