/*
 * Shows a list of VideoBean items as rows with a cover image and a title, and opens an item's page
 * URL when its row is tapped. setVideos replaces the whole list by reference without notifying the
 * RecyclerView, so the caller must trigger a refresh. Binding is wrapped in try blocks, so an
 * exception from the image load or a cast is logged and that row's binding is abandoned instead of
 * propagating.
 */
package app.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pageforward.PageForwardHelper;

import cn.garbevel.common.R;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.adapter.holder.DetailMoreItemViewHolder;
import cn.garbevel.lanvabex.activity.bean.VideoBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 活动详情 显示更多的 recyclerView的适配器
 */
public final class DetailMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setVideos is called.
     */
    private List<VideoBean> videos = new ArrayList<>();
    private String sourcePage;

    public DetailMoreAdapter(Context context, String sourcePage) {
        this.context = context;
        this.sourcePage = sourcePage;
    }

    public void setVideos(List<VideoBean> videos) {
        // Stores the caller's list itself, so later changes to it show up on the next bind.
        // Passing null makes getItemCount throw.
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            final VideoBean video = videos.get(position);
            String imgUrl = video.getPic_url();
            String title = video.getTitle();
            try {
                // Covers skip the memory cache, and a placeholder drawable shows until the image
                // arrives. Exceptions thrown while starting the load are logged under their own
                // message.
                Glide.with(context)
                    .load(imgUrl)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.xng_place_holder_bg)
                    .into(((DetailMoreItemViewHolder)holder).mIvVideoCover);
            } catch (Exception e) {
                xLog.e("DetailMoreItemAdapter", "loadImage error:" + e.toString());
            }
            ((DetailMoreItemViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.equals(sourcePage, "")) {
                        if (TextUtils.equals(sourcePage, "")) {
                        }
                    }
                    // The bound context may be a wrapper, so the hosting Activity is looked up
                    // from it before forwarding to the video's page URL.
                    Activity activity = PlayerUtils.scanForActivity(context);
                    PageForwardHelper.forwardPage(activity,video.getPage_url());
                }
            });

            ((DetailMoreItemViewHolder)holder).mTvTitle.setText(title);
        } catch (Exception e) {
            xLog.e("DetailMoreItemAdapter", e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout regardless of viewType, which is why onBindViewHolder
        // can always cast to DetailMoreItemViewHolder.
        return new DetailMoreItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(cn.garbevel.lanvabex.activity.R.layout.hot_and_new_item_layout, parent, false));
    }

}
