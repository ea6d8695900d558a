/*
 * Renders a cloud draft photo (FetchDraftBean.DataBean.PhotosBean) as a grid cell. It loads the
 * thumbnail from the item's URL and shows a duration label only when ty is 6. Taps are passed to
 * the PhotoClickListener together with the holder's position. The selection number and overlays
 * are derived from three values read from the DraftSelectionManager singleton: the item's index,
 * the current index and the selected id list. These are read only at bind time, so items must be
 * rebound after the selection changes.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.common.ui.utils.DisplayUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.utils.DurationFormatter;
import cn.garbevel.lanvabex.utils.ImageLoader;
import cn.garbevel.lanvabex.me.listener.PhotoClickListener;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;
import cn.garbevel.lanvabex.produce.manager.DraftSelectionManager;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CloudPhotoViewBinder extends ItemViewBinder<FetchDraftBean.DataBean.PhotosBean, CloudPhotoViewBinder.ViewHolder> {

    private Context context;
    private PhotoClickListener listener;

    public CloudPhotoViewBinder(Context context, PhotoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FetchDraftBean.DataBean.PhotosBean item) {
        // The third argument is 3dp converted to pixels for the current display density.
        ImageLoader.load(holder.ivThumImage, item.getUrl(), DisplayUtils.dp2px(context, 3.0F));
        if (item.getTy() == 6) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(DurationFormatter.format((float) item.getDu()));
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        // getLayoutPosition is evaluated at click time rather than bind time, so the listener
        // receives the holder's current position even if items have shifted since binding.
        holder.relativeLayout.setOnClickListener(v -> listener.onItemClick(item, holder.getLayoutPosition()));
        holder.ivScale.setOnClickListener(v -> listener.onScaleClick(item, holder.getLayoutPosition()));

        // index is the item's 0-based place in the draft selection, or -1 if absent. currentIndex
        // is -1 when nothing is current, and selectedIds holds ids compared against item.getId().
        int index = DraftSelectionManager.getInstance().indexOf(item);
        int currentIndex = DraftSelectionManager.getInstance().getCurrentIndex();
        List<Long> nums = DraftSelectionManager.getInstance().getSelectedIds();
        if (index != -1) {
            // For example, index 1 with currentIndex 0 and an id missing from selectedIds shows
            // vUnEditBg instead of vBg. With currentIndex -1, or with the id present, vBg shows
            // instead.
            if (currentIndex == -1 || nums.contains(item.getId())) {
                holder.vUnEditBg.setVisibility(View.GONE);
                holder.vBg.setVisibility(View.VISIBLE);
            } else {
                holder.vUnEditBg.setVisibility(View.VISIBLE);
                holder.vBg.setVisibility(View.GONE);
            }
            holder.tvNumber.setVisibility(View.VISIBLE);
            // Displays the index 1-based, so index 2 shows "3".
            holder.tvNumber.setText(index + 1 + "");
            // Only the item whose index equals currentIndex gets the check overlay; index 2 with
            // currentIndex 2 shows vCheckBg.
            if (index == currentIndex) {
                holder.vCheckBg.setVisibility(View.VISIBLE);
            } else {
                holder.vCheckBg.setVisibility(View.GONE);
            }
        } else {
            // An unselected item hides all four overlays, so a recycled holder carries none of the
            // previous item's selection state.
            holder.vBg.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.vUnEditBg.setVisibility(View.GONE);
            holder.vCheckBg.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view;
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_classify_photo_cloud, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.iv_thum_image)
        ImageView ivThumImage;
        @BindView(R.id.iv_scale)
        ImageView ivScale;
        @BindView(R.id.vBg)
        View vBg;
        @BindView(R.id.vUnEditBg)
        View vUnEditBg;
        @BindView(R.id.vCheckBg)
        View vCheckBg;

        @BindView(R.id.tvNumber)
        TextView tvNumber;

        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
