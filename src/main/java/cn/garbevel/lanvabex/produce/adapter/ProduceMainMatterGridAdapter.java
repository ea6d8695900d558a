/*
 * Feeds a RecyclerView grid of draft media items with read-only cells. Each cell shows a
 * thumbnail, a 1-based index, a duration label for type 6 items, a cover badge and upload status,
 * and reports cell taps and retry taps to GridItemListener. Binding follows the same rules as
 * ProduceMainMatterAdapter, without caption editing, focus or image-click handling. Upload status
 * is shown only after setUploadEnabled(false). Binding then records each tracked item's position
 * in positionMap, so updateProgress can store a percentage in progressMap and rebind only that
 * cell.
 */
package cn.garbevel.lanvabex.produce.adapter;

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

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProduceMainMatterGridAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public and assigned directly; both callback sites check it for null.
     */
    public GridItemListener itemListener;
    /**
     * Starts empty. setMediaList swaps in the caller's list itself, and clearMediaList empties
     * whichever list is held.
     */
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList();
    /**
     * Maps an int-cast local id to the last positive upload percentage passed to updateProgress.
     */
    private Map<Integer, Integer> progressMap = new HashMap();
    /**
     * Maps the int-cast local id of a tracked item to the adapter position where it was last
     * bound. The entry is removed when the item is bound without an upload task.
     */
    private Map<Integer, Integer> positionMap = new HashMap();
    /**
     * The default, true, hides all upload views. Only false makes binding check upload tasks.
     */
    private boolean uploadEnabled = true;

    /**
     * onItemClick receives the bean's own local id and index, not the adapter position.
     */
    public interface GridItemListener {
        void onItemClick(long j, int i);

        void onRetryUpload(FetchDraftData.DraftData.MediaBean mediaBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout productMatterParent;

        TextView productMatterCoverItemTv;

        TextView productMatterIndexItemTv;

        ImageView productMatterItemIv;

        TextView productMatterVideoItemTv;

        FrameLayout uploadErrorView;

        TextView loadingNumTv;

        LinearLayout uploadingView;

        public void setPosition(int i) {
        }

        /**
         * ButterKnife.bind fills the view fields through the matching ViewBinding class, which
         * fails if an id is missing from the cell layout.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ProduceMainMatterGridAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.mediaList.size();
    }

    /**
     * Keeps the given list without copying it, and rebinds every cell.
     */
    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> list) {
        this.mediaList = list;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        long bmt;
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        viewHolder2.setPosition(i);
        final FetchDraftData.DraftData.MediaBean mediaBean = this.mediaList.get(i);
        // For type 6, the duration is getDu() when getEmt() is 0, otherwise getEmt() minus
        // getBmt() (for example, 9000 minus 4000 gives 5000). The thumbnail loads through
        // loadRoundRotateImage, with getV_url() as the fallback.
        if (mediaBean.getTy() == 6) {
            if (mediaBean.getEmt() == 0) {
                bmt = mediaBean.getDu();
            } else {
                bmt = mediaBean.getEmt() - mediaBean.getBmt();
            }
            viewHolder2.productMatterVideoItemTv.setText(DurationFormatter.format((float) bmt));
            viewHolder2.productMatterVideoItemTv.setVisibility(0);
            Context context = this.context;
            ImageView imageView = viewHolder2.productMatterItemIv;
            String thumb_url = TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getV_url() : mediaBean.getThumb_url();
            GlideUtils.loadRoundRotateImage(context, imageView, thumb_url, 0.0f, 12, true);
        } else {
            // Cleared and hidden because a reused cell may still show a previous item's duration.
            viewHolder2.productMatterVideoItemTv.setText("");
            viewHolder2.productMatterVideoItemTv.setVisibility(8);
            if (mediaBean.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = mediaBean.getCrop_show_recover();
                Context context2 = this.context;
                ImageView imageView2 = viewHolder2.productMatterItemIv;
                String thumb_url2 = TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getUrl() : mediaBean.getThumb_url();
                float angle2 = mediaBean.getAngle();
                // This loadClipImage variant also receives the view's current drawable. The crop
                // x, y, w and h come from the crop info, or are all 0 when there is none.
                GlideUtils.loadClipImage(context2, imageView2, imageView2.getDrawable(), thumb_url2, angle2, 12, crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
            } else {
                Context context3 = this.context;
                ImageView imageView3 = viewHolder2.productMatterItemIv;
                String thumb_url3 = TextUtils.isEmpty(mediaBean.getThumb_url()) ? mediaBean.getUrl() : mediaBean.getThumb_url();
                float angle3 = mediaBean.getAngle();
                GlideUtils.loadClipImage(context3, imageView3, imageView3.getDrawable(), thumb_url3, angle3, 12, 0.0f, 0.0f, 0.0f, 0.0f, true);
            }
        }
        viewHolder2.productMatterIndexItemTv.setText(String.valueOf(i + 1));
        if (SubtitleManager.isCover(mediaBean)) {
            viewHolder2.productMatterCoverItemTv.setVisibility(0);
        } else {
            viewHolder2.productMatterCoverItemTv.setVisibility(8);
        }
        // Set again on each bind so the lambda holds this cell's current bean.
        viewHolder2.productMatterParent.setOnClickListener(view -> {
            GridItemListener gridItemListener = this.itemListener;
            if (gridItemListener != null) {
                gridItemListener.onItemClick(mediaBean.getLocal_id(), mediaBean.getIndex());
            }
        });
        // With uploads disabled, native-photo cells that have an upload task show either progress
        // or a retry view. All other cells hide both, as does every cell while uploads are
        // enabled.
        if (!this.uploadEnabled) {
            if (SubtitleManager.getInstance().hasUploadTask(mediaBean.getQetag()) && mediaBean.isNativePhoto()) {
                // Lets updateProgress find and redraw this cell.
                this.positionMap.put(Integer.valueOf((int) mediaBean.getLocal_id()), Integer.valueOf(i));
                if (SubtitleManager.getInstance().isUploading(mediaBean.getQetag())) {
                    viewHolder2.uploadingView.setVisibility(0);
                    viewHolder2.uploadErrorView.setVisibility(8);
                    if (this.progressMap.containsKey(Integer.valueOf((int) mediaBean.getLocal_id()))) {
                        // A stored 60, for example, is shown as "60%".
                        viewHolder2.loadingNumTv.setText(String.format("%d%%", this.progressMap.get(Integer.valueOf((int) mediaBean.getLocal_id()))));
                    }
                    return;
                }
                viewHolder2.uploadErrorView.setVisibility(0);
                viewHolder2.uploadingView.setVisibility(8);
                viewHolder2.uploadErrorView.setOnClickListener(view -> {
                    GridItemListener gridItemListener = this.itemListener;
                    if (gridItemListener != null) {
                        gridItemListener.onRetryUpload(mediaBean);
                    }
                });
                return;
            }
            // No task: the item is dropped from positionMap so updateProgress skips it, and its
            // upload views are hidden.
            this.positionMap.remove(Integer.valueOf((int) mediaBean.getLocal_id()));
            viewHolder2.uploadErrorView.setVisibility(8);
            viewHolder2.uploadErrorView.setOnClickListener(null);
            viewHolder2.uploadingView.setVisibility(8);
            return;
        }
        // Hiding the views and clearing the listener undoes state that a recycled cell may carry
        // from another item.
        viewHolder2.uploadErrorView.setVisibility(8);
        viewHolder2.uploadErrorView.setOnClickListener(null);
        viewHolder2.uploadingView.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the cell without attaching it; the RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(2131493506, viewGroup, false));
    }

    /**
     * i is the item's int-cast local id and i2 is a percentage. Values of zero or less are not
     * stored, but the cell is still redrawn. For example, updateProgress(17, 45) stores 45 and
     * rebinds the cell last bound for id 17, which then shows "45%".
     */
    public void updateProgress(int i, int i2) {
        if (i2 > 0) {
            this.progressMap.put(Integer.valueOf(i), Integer.valueOf(i2));
        }
        if (this.positionMap.containsKey(Integer.valueOf(i))) {
            notifyItemChanged(this.positionMap.get(Integer.valueOf(i)).intValue());
        }
    }

    /**
     * Rebinds every cell so the new upload setting takes effect.
     */
    public void setUploadEnabled(boolean z) {
        this.uploadEnabled = z;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, which after setMediaList is the caller's own list, then
     * rebinds so the grid shows no cells.
     */
    public void clearMediaList() {
        this.mediaList.clear();
        notifyDataSetChanged();
    }
}
