/*
 * Renders one cloud-album material entry in a multitype list, using the history layout. It also
 * declares the AlbumMaterialClickListener callback that the blank variant shares.
 * onCreateViewHolder inflates the row and binds its views. onBindViewHolder loads the cover, sets
 * title and duration, and hands expand-button taps to the listener with the row's position. The
 * arrow rotation and button label follow the item's open flag, so the listener changes that flag
 * and the row must be rebound to show the new state.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.bean.CloudMaterialAlbumBean;
import cn.garbevel.lanvabex.util.DurationFormatter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 云相册素材条目
 */
public class CloudAlbumMaterialViewHolder extends ItemViewBinder<CloudMaterialAlbumBean, CloudAlbumMaterialViewHolder.ViewHolder> {
    /**
     * Supplied once through the constructor and called from every row's expand button without a
     * null check, so it must be non-null by the time a user taps.
     */
    private AlbumMaterialClickListener clickListener;

    /**
     * 点击事件构造方法
     *
     * @param clickListener 点击监听
     */
    public CloudAlbumMaterialViewHolder(AlbumMaterialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent on its own.
        View root = inflater.inflate(R.layout.item_cloud_album_material_history, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 绑定
     *
     * @param holder holder
     * @param item   item
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CloudMaterialAlbumBean item) {
        // Every bound item needs a list bean, because its url, title and time are read
        // unconditionally below.
        AlbumBean.DataBean.ListBean listBean = item.getListBean();
        GlideUtils.loadImage(holder.ivAlbumCover, listBean.getUrl());
        holder.tvAlbumTitle.setText(listBean.getTitle());
        // The lambda is installed on each bind and captures the current item. getLayoutPosition is
        // evaluated at tap time, so the position reflects any moves since binding.
        holder.tvNext.setOnClickListener(v -> clickListener.onMaterialClick(item, holder.getLayoutPosition()));
        // The raw getT value is divided by 1000 before DurationFormatter.format; for example,
        // 90000 becomes 90.
        holder.tvTime.setText(DurationFormatter.format(listBean.getT() / 1000));
        // Both states set rotation and label so recycled rows are fully reset: open means -90
        // degrees with 收起, closed means 90 degrees with 展开.
        if (item.isOpen()) {
            holder.ivOpen.setRotation(-90);
            holder.tvNext.setText("收起");
        } else {
            holder.ivOpen.setRotation(90);
            holder.tvNext.setText("展开");
        }
    }

    /**
     * 接口
     */
    public interface AlbumMaterialClickListener {
        /**
         * 点击事件
         *
         * @param item     bean
         * @param position 位置
         */
        void onMaterialClick(CloudMaterialAlbumBean item, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_album_title)
        TextView tvAlbumTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_btn_next)
        TextView tvNext;
        @BindView(R.id.iv_album_cover)
        ImageView ivAlbumCover;
        @BindView(R.id.iv_next_open)
        ImageView ivOpen;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
