/*
 * Supplies rows for picking draft media items to remove. Each row shows a thumbnail, a duration
 * for ty 6 items, a selection mark when the item is in the shared selected list, and an error
 * overlay while a native photo's upload is pending. Row taps and overlay taps go to
 * ItemClickListener with the item and its position. uploadPositions records the row of each item
 * whose overlay is shown, so updateLoadingNum can redraw just that row for a given local id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialRemoveAdapter extends RecyclerView.Adapter {
    private List<FetchDraftData.DraftData.MediaBean> mediaList;
    private Context context;
    private ItemClickListener listener;
    /**
     * The list passed to the constructor, not a copy, so changes the caller makes to it show after
     * the next redraw. Membership is tested with contains, which uses MediaBean.equals.
     */
    private List<FetchDraftData.DraftData.MediaBean> selectedList;
    /**
     * Latest positive count per local id, written by updateLoadingNum.
     */
    private Map<Integer, Integer> loadingNums = new HashMap<>();
    /**
     * Maps a local id to the row it was last bound at. An entry is present only while that row
     * shows the pending-upload overlay.
     */
    private Map<Integer, Integer> uploadPositions = new HashMap<>();

    public MaterialRemoveAdapter(Context context, List<FetchDraftData.DraftData.MediaBean> edited) {
        this.context = context;
        this.mediaList = new ArrayList<>();
        this.selectedList = edited;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = ((ViewHolder) holder);
        FetchDraftData.DraftData.MediaBean mediaBean = mediaList.get(position);
        if (mediaBean.getTy() == 6) {
            // ty 6 items use url with v_url as the fallback, a 3dp rounded corner, and show their
            // duration. Other items hide tvTime so a recycled row does not keep an old duration.
            GlideUtils.loadRoundImage(viewHolder.ivThumImage, TextUtils.isEmpty(mediaBean.getUrl()) ? mediaBean.getV_url() : mediaBean.getUrl(), (int) ListUtils.dp2px(3));
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(DurationFormatter.format((float) mediaBean.getDu()));
        } else {
            if (mediaBean.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover bean = mediaBean.getCrop_show_recover();
                GlideUtils.loadClipImage(context, viewHolder.ivThumImage, mediaBean.getUrl(), mediaBean.getAngle(), 0, bean.getX(), bean.getY(), bean.getW(), bean.getH(), true);
            } else {
                GlideUtils.loadClipImage(context, viewHolder.ivThumImage, mediaBean.getUrl(), mediaBean.getAngle(), 0, 0, 0, 0, 0, true);
            }
            viewHolder.tvTime.setVisibility(View.GONE);
        }

        // Both the tint and the check mark are set on every bind, since holders are recycled.
        if (selectedList.contains(mediaBean)) {
            viewHolder.vBg.setVisibility(View.VISIBLE);
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vBg.setVisibility(View.GONE);
            viewHolder.ivSelect.setVisibility(View.GONE);
        }

        viewHolder.rlParentView.setOnClickListener(v -> listener.onItemClick(mediaBean, position));

        // Unlike the edit list, a pending native photo here always shows the error overlay and
        // never the progress view.
        if (SubtitleManager.getInstance().isUploadPending(mediaBean.getQetag()) && mediaBean.isNativePhoto()) {
            uploadPositions.put(mediaBean.getLocal_id(), position);
            viewHolder.uploadErrorView.setVisibility(View.VISIBLE);
            viewHolder.uploadingView.setVisibility(View.GONE);
            viewHolder.uploadErrorView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onItemClick(mediaBean, position);
                        }
                    }
            );
        } else {
            // Removing the entry when the overlay is hidden keeps updateLoadingNum from redrawing
            // a row that no longer shows it.
            uploadPositions.remove(mediaBean.getLocal_id());
            viewHolder.uploadErrorView.setVisibility(View.GONE);
            viewHolder.uploadErrorView.setOnClickListener(null);
            viewHolder.uploadingView.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fragment_photo_sel, parent, false);
        return new ViewHolder(itemView);
    }


    public interface ItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumImage;

        View vBg;

        TextView tvTime;

        ImageView ivSelect;

        RelativeLayout rlParentView;

        FrameLayout uploadErrorView;
        LinearLayout uploadingView;
        TextView loadingNumTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Stores the given list itself and redraws every row. uploadPositions keeps its old entries
     * until those items are bound again.
     */
    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    /**
     * A count of zero or less leaves the stored count unchanged. For example, updateLoadingNum(7,
     * 3) stores 3 for id 7, and if id 7 was last bound at row 2 with a pending upload, row 2 is
     * redrawn.
     */
    public void updateLoadingNum(int localId, int loadingNum) {
        if (loadingNum > 0) {
            loadingNums.put(localId, loadingNum);
        }
        if (uploadPositions.containsKey(localId)) {
            notifyItemChanged(uploadPositions.get(localId));
        }
    }

    public List<FetchDraftData.DraftData.MediaBean> getMediaList() {
        return mediaList;
    }
}
