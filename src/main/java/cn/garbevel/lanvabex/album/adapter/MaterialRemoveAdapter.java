/*
 * Shows draft media thumbnails in a grid where the user picks items to remove. Membership in a
 * selection list supplied by the host decides which rows show a selected overlay and check mark.
 * Taps on a row, or on its upload-error overlay, go to MaterialRemoveActivity.toggleSelect. The
 * host updates the shared selection list and rebinds the rows. Rows with a failed upload record
 * their position, so that updateProgress can refresh just those rows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.draft.VideoViewPool;
import app.draft2.DraftDataManager;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.MaterialRemoveActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MaterialRemoveAdapter extends RecyclerView.Adapter {
    private List<FetchDraftData.DraftData.MediaBean> mediaList;
    /**
     * Held by reference, not copied. The host's list decides which rows draw as selected, and
     * changes to it show only after the rows are rebound.
     */
    private List<FetchDraftData.DraftData.MediaBean> selectedList;
    private Context context;
    private RemoveActionListener listener;
    /**
     * Stores each positive progress value by local id.
     */
    private HashMap progressMap = new HashMap();
    /**
     * Maps a local id to the row position where it was last bound with a failed upload;
     * updateProgress uses it to refresh that row.
     */
    private HashMap positionByLocalId = new HashMap();

    public MaterialRemoveAdapter(Context context, ArrayList<FetchDraftData.DraftData.MediaBean> selectedList) {
        this.context = context;
        this.mediaList = new ArrayList<>();
        this.selectedList = selectedList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_material_remove_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean bean = mediaList.get(position);
        // type 6 is a video
        if (bean.getTy() == 6) {
            // Videos fall back to v_url when url is empty and show their duration; image rows hide
            // the duration.
            GlideUtils.loadRoundImage(viewHolder.ivThumImage, TextUtils.isEmpty(bean.getUrl()) ? bean.getV_url() : bean.getUrl(), (int) VideoViewPool.dp2px(3.0F));
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(DataUtils.formatHM(bean.getDu()));
        } else {
            if (bean.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = bean.getCrop_show_recover();
                GlideUtils.loadClipImage(context, viewHolder.ivThumImage, bean.getUrl(), bean.getAngle(), 0,
                        crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
            } else {
                GlideUtils.loadClipImage(context, viewHolder.ivThumImage, bean.getUrl(), bean.getAngle(), 0, 0f, 0f, 0f, 0f, true);
            }
            viewHolder.tvTime.setVisibility(View.GONE);
        }
        // Membership uses List.contains, so it follows MediaBean's equals.
        if (selectedList.contains(bean)) {
            viewHolder.vBg.setVisibility(View.VISIBLE);
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vBg.setVisibility(View.GONE);
            viewHolder.ivSelect.setVisibility(View.GONE);
        }
        // position and bean are captured at bind time, and the host's toggleSelect decides what a
        // tap does.
        viewHolder.rlParentView.setOnClickListener(view -> {
            if (listener != null) {
                ((MaterialRemoveActivity) listener).toggleSelect(position, bean);
            }
        });
        // A row stays in positionByLocalId only while it shows the error overlay, so progress
        // updates refresh only those rows. The uploading overlay is hidden in both branches.
        if (DraftDataManager.getInstance().isFailedQetag(bean.getQetag()) && bean.isNativePhoto()) {
            positionByLocalId.put(bean.getLocal_id(), position);
            viewHolder.uploadErrorView.setVisibility(View.VISIBLE);
            viewHolder.uploadingView.setVisibility(View.GONE);
            viewHolder.uploadErrorView.setOnClickListener(v ->
                    ((MaterialRemoveActivity) listener).toggleSelect(position, bean));

        } else {
            positionByLocalId.remove(bean.getLocal_id());
            viewHolder.uploadErrorView.setVisibility(View.GONE);
            viewHolder.uploadErrorView.setOnClickListener(null);
            viewHolder.uploadingView.setVisibility(View.GONE);
        }
    }

    public final List<FetchDraftData.DraftData.MediaBean> getMediaList() {
        return mediaList;
    }

    public final void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        this.mediaList = mediaList;

        notifyDataSetChanged();
    }

    /**
     * Static entry point that forwards the same way a row tap does, and is skipped when no
     * listener is set.
     */
    public static void onItemClick(MaterialRemoveAdapter adapter, FetchDraftData.DraftData.MediaBean bean, int position) {
        if (adapter.listener != null) ((MaterialRemoveActivity) adapter.listener).toggleSelect(position, bean);
    }

    public void setListener(RemoveActionListener listener) {
        this.listener = listener;
    }

    /**
     * Generic type with no methods; the adapter casts the listener to MaterialRemoveActivity in
     * order to call it.
     */
    public interface RemoveActionListener<T> {
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }


    /**
     * Example: updateProgress(7, 30) stores 30 for id 7 and, if id 7 was last bound at row 4 with
     * a failed upload, refreshes row 4. A progress of 0 is not stored but still triggers the
     * refresh.
     */
    public void updateProgress(int localId, int progress) {
        if (progress > 0) {
            progressMap.put(localId, progress);
        }
        if (positionByLocalId.containsKey(localId)) {
            notifyItemChanged((int) positionByLocalId.get(localId));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_thumImage)
        ImageView         ivThumImage;
        @BindView(R2.id.v_bg)
        View              vBg;
        @BindView(R2.id.tv_time)
        TextView          tvTime;
        @BindView(R2.id.iv_select)
        ImageView         ivSelect;
        @BindView(R2.id.rl_parentView)
        RelativeLayout    rlParentView;
        @BindView(R2.id.product_matter_error_item_fl)
        FrameLayout       uploadErrorView;
        @BindView(R2.id.product_matter_loading_item_ll)
        LinearLayout      uploadingView;
        @BindView(R2.id.product_matter_loading_num_tv)
        TextView          loadingNumTv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
