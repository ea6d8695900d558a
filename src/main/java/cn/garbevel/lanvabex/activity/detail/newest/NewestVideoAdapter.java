/*
 * Puts a list of VideoBean items into a RecyclerView, each shown as a card with a cover image, a
 * count, a duration and a title. Data comes in through updateVideos, which either replaces or
 * appends to the list and then redraws every row. onBindViewHolder fills one holder and attaches a
 * VideoClickListener to the cover, and that listener reports taps back through the listener field.
 */
package cn.garbevel.lanvabex.activity.detail.newest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.R2;
import cn.garbevel.lanvabex.activity.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public final class NewestVideoAdapter extends RecyclerView.Adapter {
    private List<VideoBean> videos = new ArrayList<>();
    private Context context;
    /**
     * Package-visible so that VideoClickListener can read it when a cover is tapped. It may be
     * null, and then taps reach no one.
     */
    OnVideoClickListener listener;

    public NewestVideoAdapter(Context context, OnVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void updateVideos(List<VideoBean> videos, boolean needClean) {
        if (needClean) {
            // The adapter keeps the caller's list object itself, so a later append (needClean
            // false) adds into that same list.
            this.videos = videos;
        } else {
            this.videos.addAll(videos);
        }
        // Redraws every row, not just the changed range.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list, which a replacing update can set, counts as empty.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoBean bean = videos.get(position);
        GlideUtils.loadImage(viewHolder.mIvVideoCover, bean.getPic_url());
        // The listener captures bean and position at bind time; a rebind after the list changes
        // attaches a new one with the current values.
        viewHolder.mIvVideoCover.setOnClickListener(new VideoClickListener(this,bean,position));
        viewHolder.mTvNumber.setText(bean.getUv());
        viewHolder.mTvTitle.setText(bean.getTitle());
        viewHolder.mTvTime.setText(bean.getDuration());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_newest_video, parent, false);
        return new ViewHolder(root);
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoBean bean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.cl_item)
        CardView mClItem;
        @BindView(R2.id.iv_video_cover)
        ImageView mIvVideoCover;
        @BindView(R2.id.tv_number)
        TextView mTvNumber;
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
