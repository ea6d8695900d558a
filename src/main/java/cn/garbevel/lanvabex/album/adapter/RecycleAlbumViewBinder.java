/*
 * Multitype binder for recycle-bin album rows. onCreateViewHolder inflates the row layout, and its
 * holder binds the row's views. onBindViewHolder fills cover, expiry, title, template and date
 * from the item, then attaches click listeners. The delete and restore static methods read the
 * holder's layout position at click time and hand the item and that position to the callback, cast
 * to RecycleAlbumFragment.
 */
package cn.garbevel.lanvabex.album.adapter;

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

import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;
import cn.garbevel.lanvabex.album.fragments.RecycleAlbumFragment;
import me.drakeet.multitype.ItemViewBinder;

public final class RecycleAlbumViewBinder extends ItemViewBinder<RecycleAlbumBean.DataBean.ListBean, RecycleAlbumViewBinder.ViewHolder> {

    /**
     * Set only in the constructor. The delete and restore handlers cast it to
     * RecycleAlbumFragment, so any other implementation fails on click.
     */
    private RecycleAlbumCallback callback;

    public RecycleAlbumViewBinder(RecycleAlbumCallback callback) {
        this.callback = callback;
    }

    public static void onAlbumClick(RecycleAlbumViewBinder binder, ViewHolder holder) {
        RecycleAlbumCallback callback = binder.callback;
        holder.getLayoutPosition();
        // item clicks are not handled; the callback only has to be set
        callback.getClass();
    }

    /**
     * The position is read when the click happens rather than at bind time, so it reflects the
     * row's current layout slot.
     */
    public static void onDeleteClick(RecycleAlbumViewBinder binder, RecycleAlbumBean.DataBean.ListBean item, ViewHolder holder) {
        RecycleAlbumCallback callback = binder.callback;
        int position = holder.getLayoutPosition();
        ((RecycleAlbumFragment) callback).showDeleteDialog(item, position);
    }

    /**
     * Works the same way as onDeleteClick but opens the restore dialog.
     */
    public static void onRestoreClick(RecycleAlbumViewBinder binder, RecycleAlbumBean.DataBean.ListBean item, ViewHolder holder) {
        RecycleAlbumCallback callback = binder.callback;
        int position = holder.getLayoutPosition();
        ((RecycleAlbumFragment) callback).showRestoreDialog(item, position);
    }

    @Override
    protected final void onBindViewHolder(
            @NonNull
                    ViewHolder holder,
            @NonNull RecycleAlbumBean.DataBean.ListBean item) {
        GlideUtils.loadImage(holder.ivAlbumCover, item.getAlbum().getUrl());
        // The expiry count is shown with the suffix "天" appended. For example, an exp of 7
        // displays as "7天".
        holder.tvExp.setText(item.getExp() + "天");
        holder.tvAlbumTitle.setText(item.getAlbum().getTitle());
        // The template title is shown after the fixed prefix "模板：".
        holder.tvTplName.setText("模板：" + item.getAlbum().getTpl_title());
        // Integer division by 1000 drops the remainder before formatting. For example, 1500999
        // becomes 1500.
        holder.tvAlbumDate.setText(DataUtils.getStandardTime(item.getAlbum().getT() / 1000L));

        // New listeners are set on every bind. A recycled holder therefore never keeps a listener
        // for an earlier item, because setOnClickListener replaces the old one.
        holder.cvAlbumItem.setOnClickListener(new RecycleAlbumClickListener(this, item, holder));

        // The delete and restore buttons get separate listeners, each built with this binder, the
        // item and the holder.
        holder.tvDel.setOnClickListener(new BinderItemClickListener(this, item, holder, 1));
        holder.tvRestore.setOnClickListener(new RecycleAlbumItemClickListener(this, item, holder));
    }

    @NonNull
    @Override
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                           @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.fragment_recycle_album_item_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_album_date)
        TextView tvAlbumDate;
        @BindView(R2.id.iv_album_cover)
        ImageView ivAlbumCover;
        @BindView(R2.id.tv_exp)
        TextView tvExp;
        @BindView(R2.id.tv_album_title)
        TextView tvAlbumTitle;
        @BindView(R2.id.tv_tpl_name)
        TextView tvTplName;
        @BindView(R2.id.tv_del)
        TextView tvDel;
        @BindView(R2.id.tv_restore)
        TextView tvRestore;
        @BindView(R2.id.cv_album_item)
        CardView cvAlbumItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView here, so they are non-null only
            // after this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods. Callers in this class cast it to RecycleAlbumFragment to reach the
     * dialogs.
     */
    public interface RecycleAlbumCallback {
    }

}
