/*
 * Lists draft media as thumbnails with a tap handler. Items of type 6 show a formatted duration
 * and load the thumbnail url, or the video url if there is none. Other items load the thumbnail
 * url or the image url, passing their angle and either their stored crop rectangle or zeros. A tap
 * that passes Util.isFastDoubleClick goes to the OnMaterialClickListener given at construction,
 * along with a flag that is true for videos.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

public class CoverMaterialAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FetchDraftData.DraftData.MediaBean> mediaList = new ArrayList<>();
    private OnMaterialClickListener listener;

    public CoverMaterialAdapter(Context context, OnMaterialClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493174, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean media = mediaList.get(position);
        // type 6 marks a video
        if (media.getTy() == 6) {
            // getDu is cast to float before DurationFormatter turns it into label text.
            viewHolder.product_matter_video_item_tv.setText(DurationFormatter.formatDuration((float) media.getDu()));
            viewHolder.product_matter_video_item_tv.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to getV_url.
            GlideUtils.loadRoundRotateImage(context, viewHolder.product_matter_item_iv, TextUtils.isEmpty(media.getThumb_url()) ? media.getV_url() : media.getThumb_url(), 0.0F, 12, true);
        } else {
            // Rows are recycled, so the label is cleared and hidden here; otherwise a photo row
            // could keep the duration of an earlier video row.
            viewHolder.product_matter_video_item_tv.setText("");
            viewHolder.product_matter_video_item_tv.setVisibility(View.GONE);
            // With no stored crop, zeros are passed for x, y, w and h in place of the crop
            // rectangle.
            if ( media.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover =  media.getCrop_show_recover();
                GlideUtils.loadClipImage(context, viewHolder.product_matter_item_iv, TextUtils.isEmpty(media.getThumb_url()) ? media.getUrl() : media.getThumb_url(), media.getAngle(), 12, crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
            }else {
                GlideUtils.loadClipImage(context, viewHolder.product_matter_item_iv, TextUtils.isEmpty(media.getThumb_url()) ? media.getUrl() : media.getThumb_url(), media.getAngle(), 12, 0.0F, 0.0F, 0.0F, 0.0F, true);
            }
        }

        // The listener is read at click time, so a null listener makes taps do nothing;
        // isFastDoubleClick drops a tap that follows the previous one too closely.
        viewHolder.product_matter_item_iv.setOnClickListener(v->{
            if(listener!=null) {
                if (Util.isFastDoubleClick())return;
                listener.onMaterialClick(media, media.getTy() == 6);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * A null list is ignored, so the previous items stay shown and getItemCount never reads null;
     * a non-null list is kept by reference.
     */
    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        if (mediaList != null) {
            this.mediaList = mediaList;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView product_matter_item_iv;

        TextView product_matter_video_item_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMaterialClickListener {
        void onMaterialClick(FetchDraftData.DraftData.MediaBean media, boolean isVideo);
    }
}
