/*
 * RecyclerView adapter that shows draft media items as thumbnails and forwards taps on them.
 * setMediaList swaps in a new list and redraws all rows. onCreateViewHolder inflates one item
 * layout whose holder Butter Knife binds. onBindViewHolder picks video or image rendering by the
 * item's type and sets a click handler that goes through dispatchClick. dispatchClick casts the
 * stored listener to ProductCoverSelectFragment before calling onMediaPicked, so any other
 * listener type fails there.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.fragments.ProductCoverSelectFragment;

import java.util.ArrayList;
import java.util.List;

public final class CoverMaterialAdapter extends RecyclerView.Adapter {

    /**
     * Drops the tap when no listener is set or Util.isFastDoubleClick reports a repeat; otherwise
     * passes the bean and whether its type is 6.
     */
    public static void dispatchClick(CoverMaterialAdapter adapter, FetchDraftData.DraftData.MediaBean bean) {
        if (adapter.listener != null && !Util.isFastDoubleClick()) {
            // type 6 marks a video item
            ((ProductCoverSelectFragment) adapter.listener).onMediaPicked(bean, bean.getTy() == 6);
        }
    }

    private Context          context;
    /**
     * Starts empty, so getItemCount returns 0 before any setMediaList call; a later list is kept
     * by reference.
     */
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList<>();


    private MaterialSelectListener listener;

    /**
     * Has no methods; clicks reach the listener only through the cast in dispatchClick.
     */
    public interface MaterialSelectListener {

    }

    public CoverMaterialAdapter(Context context, MaterialSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        // A null list is ignored, which keeps the previous items and skips the redraw.
        if (mediaList == null) {
            return;
        }
        this.mediaList = mediaList;
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return mediaList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        final FetchDraftData.DraftData.MediaBean materialBean = mediaList.get(i);
        // Type 6 items show their duration formatted by DataUtils.formatHM and load the image from
        // thumb_url, falling back to v_url when thumb_url is empty.
        if (materialBean.getTy() == 6) {
            viewHolder2.product_matter_video_item_tv.setText(DataUtils.formatHM(materialBean.getDu()));
            viewHolder2.product_matter_video_item_tv.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundRotateImage(context, viewHolder2.product_matter_item_iv, TextUtils.isEmpty(materialBean.getThumb_url()) ? materialBean.getV_url() : materialBean.getThumb_url(), 0.0f, 12, true);
        } else {
            // Other types clear and hide the text view, because a recycled holder may still show a
            // video's duration.
            viewHolder2.product_matter_video_item_tv.setText("");
            viewHolder2.product_matter_video_item_tv.setVisibility(View.GONE);
            // A crop recover record supplies x, y, w and h to loadClipImage; without one, zeros
            // are passed. In both cases the URL falls back to url when thumb_url is empty, and the
            // item's angle is passed along.
            if (materialBean.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover recover = materialBean.getCrop_show_recover();
                GlideUtils.loadClipImage(context, viewHolder2.product_matter_item_iv, TextUtils.isEmpty(materialBean.getThumb_url()) ? materialBean.getUrl() : materialBean.getThumb_url(), materialBean.getAngle(), 12, recover.getX(), recover.getY(), recover.getW(), recover.getH(), true);
            } else {
                GlideUtils.loadClipImage(context, viewHolder2.product_matter_item_iv, TextUtils.isEmpty(materialBean.getThumb_url()) ? materialBean.getUrl() : materialBean.getThumb_url(), materialBean.getAngle(), 12, 0.0f, 0.0f, 0.0f, 0.0f, true);
            }
        }
        // The handler is set again on every bind, so a recycled view reports the bean now at its
        // position rather than an earlier one.
        viewHolder2.product_matter_item_iv.setOnClickListener(v -> CoverMaterialAdapter.dispatchClick(CoverMaterialAdapter.this, materialBean));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_cover_material_item_layout, viewGroup, false));
    }

    /**
     * Holds the thumbnail image and the text view; Butter Knife fills both fields in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_matter_item_iv)
        ImageView product_matter_item_iv;
        @BindView(R.id.product_matter_video_item_tv)
        TextView product_matter_video_item_tv;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
