/*
 * Draws a cloud album header row, with cover, title, time and an expand or collapse control, for a
 * CloudMaterialAlbumBean, and forwards taps on the control to the owning page. Each bind attaches
 * a CloudBlankClickListener that leads to onBlankNextClick, which asks the callback to toggle the
 * album at the row's current position. The arrow and label are drawn only from isOpen during a
 * bind, so they change only when the row is bound again.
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
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;

import me.drakeet.multitype.ItemViewBinder;

public final class CloudAlbumMaterialBlankViewHolder extends ItemViewBinder<CloudMaterialAlbumBean, CloudAlbumMaterialBlankViewHolder.ViewHolder> {
    /**
     * The page that receives toggle requests; set once by the constructor.
     */
    private CloudAlbumMaterialViewHolder.MaterialActionListener callback;

    public CloudAlbumMaterialBlankViewHolder(CloudAlbumMaterialViewHolder.MaterialActionListener listener) {
        this.callback = listener;
    }

    /**
     * Casts the callback to AlbumMaterialFragment instead of calling it through the interface, so
     * only that page works here and any other listener throws ClassCastException on tap. The
     * position is read at tap time, so it reflects the row's place now.
     */
    public static void onBlankNextClick(CloudAlbumMaterialBlankViewHolder cloudAlbumMaterialBlankViewHolder, CloudMaterialAlbumBean cloudMaterialAlbumBean, ViewHolder viewHolder) {
        ((AlbumMaterialFragment) cloudAlbumMaterialBlankViewHolder.callback).toggleAlbumExpanded(cloudMaterialAlbumBean, viewHolder.getLayoutPosition());
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CloudMaterialAlbumBean cloudMaterialAlbumBean) {
        AlbumBean.DataBean.ListBean listBean = cloudMaterialAlbumBean.getListBean();
        GlideUtils.loadImage(viewHolder.ivAlbumCover, listBean.getUrl());
        viewHolder.tvAlbumTitle.setText(listBean.getTitle());
        // A new listener is made on every bind so the tap reports the bean shown now, not one from
        // an earlier use of this recycled holder.
        viewHolder.tvNext.setOnClickListener(new CloudBlankClickListener(this, cloudMaterialAlbumBean, viewHolder));
        // The long cast happens before dividing, so this is integer division: a getT() of 1700
        // gives 1 and the remainder is dropped.
        viewHolder.tvTime.setText(DataUtils.getStandardTime(((long) listBean.getT()) / 1000));
        // Both branches set the rotation and the label, so a reused holder never keeps the
        // previous album's open state.
        if (cloudMaterialAlbumBean.isOpen()) {
            // -90 degrees for an open album and 90 for a closed one; the same arrow image serves
            // both states.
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
        return new ViewHolder(layoutInflater.inflate(R.layout.fragment_cloud_album_blank_material_item_layout, viewGroup, false));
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
