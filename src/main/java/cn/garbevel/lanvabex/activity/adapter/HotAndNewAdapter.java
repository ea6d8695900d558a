/*
 * Shows VideoBean items as cards, each with a cover image loaded through GlideUtils and a title.
 * onCreateViewHolder inflates hot_and_new_item_layout and wraps it in ViewHolder, whose
 * constructor has ButterKnife fill the @BindView fields. onBindViewHolder then fills those fields
 * from the item at that position.
 */
package cn.garbevel.lanvabex.activity.adapter;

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
import cn.garbevel.lanvabex.activity.bean.VideoBean;

import java.util.ArrayList;

public final class HotAndNewAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Raw list: onBindViewHolder casts each element to VideoBean, so anything else stored here
     * throws when bound.
     */
    private ArrayList items = new ArrayList();

    public HotAndNewAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item)
        CardView mClItem;
        @BindView(R.id.iv_video_cover)
        ImageView mIvVideoCover;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoBean videoBean = (VideoBean) items.get(i);
        GlideUtils.loadImage(viewHolder.mIvVideoCover, videoBean.getPic_url());
        // A fresh do-nothing listener per bind keeps the cover clickable without any action.
        viewHolder.mIvVideoCover.setOnClickListener(new EmptyClickListener());
        viewHolder.mTvTitle.setText(videoBean.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the parent's layout params apply while RecyclerView adds the
        // view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.hot_and_new_item_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }
}
