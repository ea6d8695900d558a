/*
 * Supplies rows for a list of draft media items on an editing screen. Each row shows a thumbnail,
 * its order number or cover label, a selection marker and, when editing, an upload status overlay.
 * setMediaList and setReadOnly replace state and redraw all rows. selectItem tracks the selection
 * both by object (selectedMedia) and by row (selectedPosition), so only the affected rows are
 * redrawn. Taps on a non-selected row and drag moves are reported through EditListener.
 * onBindViewHolder and ViewHolder.bind read selectedMedia, so a selection must be set before rows
 * are bound.
 */
package cn.garbevel.lanvabex.produce.adapter;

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

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.widget.EditImageView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialEditAdapter extends RecyclerView.Adapter {

    /**
     * Shown items. setMediaList stores the caller's list itself, so changes the caller makes to it
     * are seen on the next bind.
     */
    private List<FetchDraftData.DraftData.MediaBean> mediaList;
    private Context context;
    /**
     * Selected item, compared with rows by getLocal_id rather than by object identity.
     */
    private FetchDraftData.DraftData.MediaBean selectedMedia;
    private EditListener listener;
    /**
     * Starts true, so upload overlays stay hidden until setReadOnly(false).
     */
    private boolean readOnly;
    /**
     * Pixel radii for 4dp and 8dp, converted once here and applied in bind to the label and video
     * badge backgrounds.
     */
    private int cornerRadiusSmall;
    private int cornerRadiusLarge;
    /**
     * Row last treated as selected. selectItem redraws it when the selection moves, and moveItem
     * sets it to a drag's target row.
     */
    private int selectedPosition;

    public MaterialEditAdapter(Context context) {
        this.mediaList = new ArrayList<>();
        this.readOnly = true;
        this.cornerRadiusSmall = DensityUtil.dp2px(4f);
        this.cornerRadiusLarge = DensityUtil.dp2px(8f);
        this.selectedPosition = 0;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = ((ViewHolder) holder);
        FetchDraftData.DraftData.MediaBean mediaBean = mediaList.get(position);
        if (mediaBean != null) {
            viewHolder.bind(mediaBean, position);
            EditImageView ivPhoto = viewHolder.ivPhoto;
            // Tapping the row that is already selected (same local id) reports nothing, so the
            // listener only hears about changes of selection.
            ivPhoto.setOnClickListener(v -> {
                        if (selectedMedia.getLocal_id() != mediaBean.getLocal_id()) {
                            listener.onItemClick(mediaBean, position);
                        }
                    }
            );


            if (!readOnly) {//编辑状态下才显示
                // Overlays apply only to native photos with a pending upload. An item still
                // uploading shows the progress view; otherwise the error view is shown, and it is
                // tappable like the thumbnail.
                if (SubtitleManager.getInstance().isUploadPending(mediaBean.getQetag()) && mediaBean.isNativePhoto()) {
                    if (SubtitleManager.getInstance().isUploading(mediaBean.getQetag())) {
                        viewHolder.uploadingView.setVisibility(View.VISIBLE);
                        viewHolder.uploadErrorView.setVisibility(View.GONE);
                        viewHolder.uploadErrorView.setOnClickListener(null);
                    } else {
                        viewHolder.uploadErrorView.setVisibility(View.VISIBLE);
                        viewHolder.uploadErrorView.setOnClickListener(v -> {
                                    if (selectedMedia.getLocal_id() != mediaBean.getLocal_id()) {
                                        listener.onItemClick(mediaBean, position);
                                    }
                                }
                        );
                        viewHolder.uploadingView.setVisibility(View.GONE);
                    }
                } else {
                    // Every branch sets both overlays and the error view's listener, because a
                    // recycled holder may still carry the state of the item it showed before.
                    viewHolder.uploadErrorView.setVisibility(View.GONE);
                    viewHolder.uploadErrorView.setOnClickListener(null);
                    viewHolder.uploadingView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.uploadErrorView.setVisibility(View.GONE);
                viewHolder.uploadErrorView.setOnClickListener(null);
                viewHolder.uploadingView.setVisibility(View.GONE);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_edit_material, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Only notifies RecyclerView. mediaList is not reordered here, so its order must already match
     * the move when rows are rebound.
     */
    public void moveItem(int from, int to) {
        notifyItemMoved(from, to);
        selectedPosition = to;
    }

    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaBeans) {
        this.mediaList = mediaBeans;
        notifyDataSetChanged();
    }

    /**
     * A missing listener or a negative target position ends the call without forwarding anything.
     */
    public void dispatchMove(int fromPosition, int toPosition) {
        if (listener != null && toPosition >= 0) {
            listener.onItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Redraws the old row (selectedPosition) and the new one. If the old selection had a different
     * local id, its current row is also found by search, since selectedPosition can differ from
     * where that item now sits. For example, with old id 5 now at index 2, selectedPosition 1 and
     * the new item at 4, rows 1, 4 and 2 are redrawn, then selectedPosition becomes 4.
     */
    public void selectItem(FetchDraftData.DraftData.MediaBean mediaBean, int position) {
        int id = -1;
        if (selectedMedia != null) {
            id = selectedMedia.getLocal_id();
        }
        selectedMedia = mediaBean;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);

        // id stays -1 when nothing was selected before, so the first selection skips the search.
        if (id >= 0 && id != mediaBean.getLocal_id()) {//重复点击不刷新
            int index = -1;//标志位
            if (mediaList != null && !mediaList.isEmpty()) {
                for (int i = 0; i < mediaList.size(); i++) {
                    if (id == mediaList.get(i).getLocal_id()) {
                        index = i;
                        break;
                    }
                }
            }
            notifyItemChanged(index);
        }
        selectedPosition = position;
    }

    public List<FetchDraftData.DraftData.MediaBean> getMediaList() {
        return mediaList;
    }

    /**
     * Callbacks this adapter fires. onItemMoved comes from dispatchMove, and onItemClick comes
     * from taps on the thumbnail or error overlay of a non-selected row.
     */
    public interface EditListener {
        //拖动更新数据
        void onItemMoved(int fromPosition, int toPosition);

        //点击选中事件
        void onItemClick(FetchDraftData.DraftData.MediaBean selectMedia, int position);
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        EditImageView ivPhoto;
        ImageView ivVideo;
        TextView tvOrderNum;
        View vSelect;
        View vRightArrow;
        FrameLayout uploadErrorView;
        LinearLayout uploadingView;
        TextView loadingNumTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the fields through the matching ViewBinding class. The returned Unbinder is
            // not kept, so the bindings last as long as the holder.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The thumbnail URL falls back from thumb_url to v_url for ty 6 items and to url
         * otherwise. Other items are drawn with their angle and with the crop rectangle from
         * getCrop_show_recover when one is stored, or zeros when it is not.
         */
        public void bind(FetchDraftData.DraftData.MediaBean mediaBean, int position) {
            if (mediaBean.getTy() == 6) {
                GlideUtils.loadRoundImage(ivPhoto, TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getV_url() : mediaBean.getThumb_url(), Util.dpToPx(context, 4));
            } else {
                if (mediaBean.getCrop_show_recover() != null) {
                    FetchDraftData.DraftData.CropShowRecover bean = mediaBean.getCrop_show_recover();
                    GlideUtils.loadClipImage(context, ivPhoto, TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getUrl() : mediaBean.getThumb_url(), mediaBean.getAngle(), 4, bean.getX(), bean.getY(), bean.getW(), bean.getH(), true);
                } else {
                    GlideUtils.loadClipImage(context, ivPhoto, TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getUrl() : mediaBean.getThumb_url(), mediaBean.getAngle(), 4, 0, 0, 0, 0, true);
                }
            }
            // Cover items show the fixed label. Others show their 1-based row, so position 0 shows
            // 1.
            tvOrderNum.setText(SubtitleManager.isCover(mediaBean) ? "封面" : position + 1 + "");
            Drawable background = tvOrderNum.getBackground();
            if (background instanceof GradientDrawable) {
                GradientDrawable shape = (GradientDrawable) background;
                // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left. The label therefore gets a 4dp top-left corner and an 8dp
                // bottom-right corner, with the other two square.
                shape.setCornerRadii(new float[]{cornerRadiusSmall, cornerRadiusSmall, 0, 0, cornerRadiusLarge, cornerRadiusLarge, 0, 0});
                tvOrderNum.setBackground(shape);
            }
            // Both the selection frame and the arrow follow whether the local id matches
            // selectedMedia.
            vSelect.setVisibility(mediaBean.getLocal_id() == selectedMedia.getLocal_id() ? View.VISIBLE : View.GONE);
            vRightArrow.setVisibility(mediaBean.getLocal_id() == selectedMedia.getLocal_id() ? View.VISIBLE : View.GONE);
            ivVideo.setVisibility(mediaBean.getTy() == 6 ? View.VISIBLE : View.GONE);
            Drawable videoBg = ivVideo.getBackground();
            if (videoBg instanceof GradientDrawable) {
                GradientDrawable shape = (GradientDrawable) videoBg;
                // Mirror of the label's shape: 8dp top-left and 4dp bottom-right.
                shape.setCornerRadii(new float[]{cornerRadiusLarge, cornerRadiusLarge, 0, 0, cornerRadiusSmall, cornerRadiusSmall, 0, 0});
                ivVideo.setBackground(shape);
            }
        }
    }

    /**
     * Redraws all rows because the upload overlays depend on this flag. A null argument throws
     * when it is unboxed.
     */
    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }
}
