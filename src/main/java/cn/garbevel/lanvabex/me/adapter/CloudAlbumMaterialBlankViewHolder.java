/*
 * Renders one cloud-album material entry in a multitype list, using the blank-history layout. It
 * reuses the click callback type declared in CloudAlbumMaterialViewHolder. Each bind loads the
 * cover image and sets the title and duration. It wires the expand button to report the item and
 * its current position to the listener. The arrow direction and button label are drawn from the
 * item's open flag at bind time.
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
public class CloudAlbumMaterialBlankViewHolder
    extends ItemViewBinder<CloudMaterialAlbumBean, CloudAlbumMaterialBlankViewHolder.ViewHolder> {
    /**
     * Set once at construction and invoked from every row's expand button without a null check, so
     * it must be non-null before any click.
     */
    private CloudAlbumMaterialViewHolder.AlbumMaterialClickListener clickListener;

    /**
     * 构造方法
     *
     * @param clickListener 监听器
     */
    public CloudAlbumMaterialBlankViewHolder(CloudAlbumMaterialViewHolder.AlbumMaterialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_cloud_album_material_blank_history, parent, false);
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
        // The list bean supplies the cover url, title and duration, so it must be present on every
        // item bound here.
        AlbumBean.DataBean.ListBean listBean = item.getListBean();
        GlideUtils.loadImage(holder.ivAlbumCover, listBean.getUrl());
        holder.tvAlbumTitle.setText(listBean.getTitle());
        // The listener is replaced on each bind. It reads getLayoutPosition when clicked, not when
        // bound, so a row that has moved reports where it currently sits.
        holder.tvNext.setOnClickListener(v -> clickListener.onMaterialClick(item, holder.getLayoutPosition()));
        // getT is scaled down by 1000 before formatting; for example, 125000 passes 125 to
        // DurationFormatter.format.
        holder.tvTime.setText(DurationFormatter.format(listBean.getT() / 1000));
        // Both branches set rotation and label, so a recycled row never keeps another item's
        // state. Open gives -90 degrees and 收起; closed gives 90 degrees and 展开.
        if (item.isOpen()) {
            holder.ivOpen.setRotation(-90);
            holder.tvNext.setText("收起");
        } else {
            holder.ivOpen.setRotation(90);
            holder.tvNext.setText("展开");
        }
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
