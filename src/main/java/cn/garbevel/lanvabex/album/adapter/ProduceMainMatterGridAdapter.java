/*
 * Feeds a RecyclerView grid of draft media items, binding each MediaBean to a thumbnail, its
 * 1-based index, a cover badge, a duration label for ty 6 items and an optional upload overlay.
 * Callers replace or clear the list and switch the overlay on or off, and each of these redraws
 * every row. updateProgress and onBindViewHolder share two maps keyed by local_id. Binding records
 * which row shows an item with an overlay, and updateProgress uses that record to redraw only that
 * row with the latest stored percentage.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.draft2.DraftDataManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.ActionClickListener;
import cn.garbevel.lanvabex.activity.MultiArgClickListener;
import cn.garbevel.lanvabex.album.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProduceMainMatterGridAdapter extends RecyclerView.Adapter {
    public MatterListener listener;
    private Context context;
    /**
     * Backing list. setItems stores the caller's list reference itself, so clearItems empties the
     * caller's list object as well.
     */
    private List<FetchDraftData.DraftData.MediaBean> items = new ArrayList<>();
    /**
     * Holds upload percentages. updateProgress writes them keyed by local_id; onBindViewHolder
     * reads them keyed by local_id.
     */
    private HashMap uploadProgress = new HashMap<>();
    /**
     * Maps local_id to the position where that item was last bound with an overlay.
     * onBindViewHolder adds and removes entries, and updateProgress only reads them.
     */
    private HashMap positionByLocalId = new HashMap<>();
    /**
     * Starts as true, so rows show no upload overlay until a caller passes false.
     */
    private boolean hideUploadState = true;

    public ProduceMainMatterGridAdapter(Context context) {
        this.context = context;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setHideUploadState(boolean hideUploadState) {
        this.hideUploadState = hideUploadState;
        notifyDataSetChanged();
    }

    /**
     * The list must be non-null, because getItemCount calls size on it directly.
     */
    public void setItems(List<FetchDraftData.DraftData.MediaBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Stores only a positive percentage. Whatever the value, if the item's row is recorded, only
     * that row is rebound, and it reads the map again. A prog of 0 therefore redraws the row with
     * the previously stored value, if one exists.
     */
    public void updateProgress(int local_id, int prog) {
        if (prog > 0) uploadProgress.put(local_id, prog);
        if (positionByLocalId.containsKey(local_id))
            notifyItemChanged((int)positionByLocalId.get(local_id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int pos) {
        ViewHolder viewHolder = (ProduceMainMatterGridAdapter.ViewHolder) holder1;
        FetchDraftData.DraftData.MediaBean item = items.get(pos);

        // ty 6 items show a duration. When emt is non-zero the duration is emt minus bmt; for
        // example, bmt 2000 and emt 9000 pass 7000 to formatHM. When emt is 0, du is used instead.
        if (item.getTy() == 6) {
            viewHolder.productMatterVideoItemTv.setText(DataUtils.formatHM(
                    item.getEmt() == 0 ? item.getDu() : item.getEmt() - item.getBmt()));
            viewHolder.productMatterVideoItemTv.setVisibility(View.VISIBLE);

            // The thumbnail url wins. The video url is used only when thumb_url is empty.
            GlideUtils.loadRoundRotateImage(context, viewHolder.productMatterItemIv,
                    TextUtils.isEmpty(item.getThumb_url()) ? item.getV_url() : item.getThumb_url(),
                    0, 12, true);
        } else {
            // The duration label is cleared and hidden here because holders are reused between ty
            // 6 rows and other rows.
            viewHolder.productMatterVideoItemTv.setText("");
            viewHolder.productMatterVideoItemTv.setVisibility(View.GONE);

            // Crop x, y, w and h go to the clip loader when crop data exists; otherwise zeros are
            // passed. Both calls also hand over the view's current drawable.
            if (item.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = item.getCrop_show_recover();
                GlideUtils.loadClipImage(context, viewHolder.productMatterItemIv, viewHolder.productMatterItemIv.getDrawable(),
                        TextUtils.isEmpty(item.getThumb_url()) ? item.getUrl() : item.getThumb_url(),
                        item.getAngle(), 12,
                        crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(),
                        crop_show_recover.getH(), true);
            } else {
                GlideUtils.loadClipImage(context, viewHolder.productMatterItemIv, viewHolder.productMatterItemIv.getDrawable(),
                        TextUtils.isEmpty(item.getThumb_url()) ? item.getUrl() : item.getThumb_url(),
                        item.getAngle(), 12,
                        0, 0, 0, 0, true);
            }
        }

        // The index shown is pos plus one, so position 0 displays "1".
        viewHolder.productMatterIndexItemTv.setText(String.valueOf(pos + 1));

        // The badge is set in both directions, so a recycled view never keeps a previous item's
        // cover badge.
        if (DraftDataManager.isCoverMedia(item)) {
            viewHolder.productMatterCoverItemTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productMatterCoverItemTv.setVisibility(View.GONE);
        }

        // A new listener is built on every bind, so each click carries the item shown in this row
        // now.
        viewHolder.productMatterParent.setOnClickListener(new MultiArgClickListener(2, this, item));

        // With the overlay enabled, only native photos that pass isFailedQetag take the overlay
        // branch. Their position is recorded so updateProgress can refresh exactly this row.
        if (!hideUploadState) {
            if (DraftDataManager.getInstance().isFailedQetag(item.getQetag()) && item.isNativePhoto()) {
                positionByLocalId.put(item.getLocal_id(), pos);
                // Items that also pass isUploadingQetag show the progress view. The rest show the
                // error view with a click action carrying the item.
                if (DraftDataManager.getInstance().isUploadingQetag(item.getQetag())) {
                    viewHolder.uploadingView.setVisibility(View.VISIBLE);
                    viewHolder.uploadErrorView.setVisibility(View.GONE);

                    // The stored value is formatted with "%d%%", so 45 becomes "45%". Without a
                    // stored value, the label text is left untouched.
                    if (uploadProgress.containsKey(item.getLocal_id()))
                        viewHolder.loadingNumTv.setText(String.format("%d%%", uploadProgress.get(item.getLocal_id())));

                } else {
                    viewHolder.uploadErrorView.setVisibility(View.VISIBLE);
                    viewHolder.uploadingView.setVisibility(View.GONE);

                    viewHolder.uploadErrorView.setOnClickListener(new ActionClickListener(4, this, item));
                }
            } else {
                // Dropping the entry stops updateProgress from redrawing this row for an item that
                // no longer shows an overlay.
                positionByLocalId.remove(item.getLocal_id());
                viewHolder.uploadErrorView.setVisibility(View.GONE);
                viewHolder.uploadErrorView.setOnClickListener(null);
                viewHolder.uploadingView.setVisibility(View.GONE);
            }
        } else {
            // Besides hiding both views, the error click listener is cleared so the hidden view
            // holds no item.
            viewHolder.uploadErrorView.setVisibility(View.GONE);
            viewHolder.uploadErrorView.setOnClickListener(null);
            viewHolder.uploadingView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. parent only
        // supplies layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.product_matter_grid_item_layout,
                parent, false);
        return new ViewHolder(inflate);
    }

    public interface MatterListener {
    }
    /**
     * Holds the grid item's views. ButterKnife.bind fills the BindView fields through the matching
     * ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_material_parent)
        ConstraintLayout productMatterParent;
        @BindView(R.id.product_matter_item_iv)
        ImageView productMatterItemIv;
        @BindView(R.id.product_matter_index_item_tv)
        TextView productMatterIndexItemTv;
        @BindView(R.id.product_matter_cover_item_tv)
        TextView productMatterCoverItemTv;
        @BindView(R.id.product_matter_video_item_tv)
        TextView productMatterVideoItemTv;

        @BindView(R.id.product_matter_error_item_fl)
        FrameLayout uploadErrorView;

        @BindView(R.id.product_matter_loading_item_ll)
        LinearLayout uploadingView;

        @BindView(R.id.product_matter_loading_num_tv)
        TextView loadingNumTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
