/*
 * Draws a cloud album row, with cover, title, time and an expand or collapse control, and sends
 * taps on the control to a MaterialActionListener. Each bind attaches a CloudPreviewClickListener
 * holding this binder, the bean and the holder, which leads to onNextClick, and that calls the
 * listener with the bean and the row's position. The arrow angle and label come only from the
 * bean's isOpen, so the listener must change that flag and have the row rebound for the control to
 * change.
 */
package cn.garbevel.lanvabex.album.adapter;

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
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.CloudMaterialAlbumBean;

import me.drakeet.multitype.ItemViewBinder;

public final class CloudAlbumMaterialViewHolder extends ItemViewBinder<CloudMaterialAlbumBean, CloudAlbumMaterialViewHolder.ViewHolder> {
    /**
     * Set once by the constructor; onNextClick calls it through the interface, so any
     * implementation works.
     */
    private MaterialActionListener callback;

    /**
     * The album row's open/close tap, as both album material pages (the album page's and the
     * picker's) take it.
     */
    public interface MaterialActionListener {
        /**
         * Gets the tapped bean together with its current layout position, which the page can use
         * to find the row again.
         */
        void toggleAlbumExpanded(CloudMaterialAlbumBean albumBean, int position);
    }

    public CloudAlbumMaterialViewHolder(MaterialActionListener listener) {
        this.callback = listener;
    }

    /**
     * Reads the position when tapped rather than at bind time, so rows shifted by inserts or
     * removals above report where they are now.
     */
    public static void onNextClick(CloudAlbumMaterialViewHolder cloudAlbumMaterialViewHolder, CloudMaterialAlbumBean cloudMaterialAlbumBean, ViewHolder viewHolder) {
        cloudAlbumMaterialViewHolder.callback.toggleAlbumExpanded(cloudMaterialAlbumBean, viewHolder.getLayoutPosition());
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CloudMaterialAlbumBean cloudMaterialAlbumBean) {
        AlbumBean.DataBean.ListBean listBean = cloudMaterialAlbumBean.getListBean();
        GlideUtils.loadImage(viewHolder.ivAlbumCover, listBean.getUrl());
        viewHolder.tvAlbumTitle.setText(listBean.getTitle());
        // Replaced on every bind, so after recycling the tap carries this bean and holder, not an
        // earlier one.
        viewHolder.tvNext.setOnClickListener(new CloudPreviewClickListener(this, cloudMaterialAlbumBean, 0, viewHolder));
        // The cast to long comes before the division, which is integer: a getT() of 2500 becomes
        // 2.
        viewHolder.tvTime.setText(DataUtils.getStandardTime(((long) listBean.getT()) / 1000));
        // Both paths set the arrow and the label, so no state from a recycled row survives.
        if (cloudMaterialAlbumBean.isOpen()) {
            // Open albums point the arrow at -90 degrees, closed ones at 90, with one image for
            // both.
            viewHolder.ivOpen.setRotation(-90.0f);
            viewHolder.tvNext.setText("收起");
            return;
        }
        viewHolder.ivOpen.setRotation(90.0f);
        viewHolder.tvNext.setText("展开");
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.fragment_cloud_album_material_item_layout, viewGroup, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album_cover)
        ImageView ivAlbumCover;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.tv_album_title)
        TextView tvAlbumTitle;
        @BindView(R.id.tv_next)
        TextView tvNext;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
