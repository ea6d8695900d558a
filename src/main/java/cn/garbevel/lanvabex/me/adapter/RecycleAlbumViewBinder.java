/*
 * Renders one album from the recycle list as a card with cover, an exp label, title, template name
 * and date, plus delete and restore labels. Taps on the card, delete and restore go to the
 * OnRecycleAlbumListener with the item and its position read at tap time. Most fields come from
 * the nested album object, so item.getAlbum() must be non-null.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;
import cn.garbevel.lanvabex.util.DurationFormatter;

import me.drakeet.multitype.ItemViewBinder;

public class RecycleAlbumViewBinder extends ItemViewBinder<RecycleAlbumBean.DataBean.ListBean, RecycleAlbumViewBinder.ViewHolder> {

    private OnRecycleAlbumListener listener;

    /**
     * 删除和恢复的监听
     */
    public interface OnRecycleAlbumListener {
        void onCardClick(RecycleAlbumBean.DataBean.ListBean bean, int layoutPosition);

        void onDeleteClick(RecycleAlbumBean.DataBean.ListBean bean, int layoutPosition);

        void onRestoreClick(RecycleAlbumBean.DataBean.ListBean bean, int layoutPosition);
    }


    public RecycleAlbumViewBinder(Context context, OnRecycleAlbumListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the supplied inflater with attachToRoot false, so RecyclerView attaches the row
        // itself.
        View view = inflater.inflate(2131493249, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAlbumDate;
        ImageView ivAlbumCover;
        TextView tvExp;
        TextView tvAlbumTitle;
        TextView tvTplName;
        TextView tvDel;
        TextView tvRestore;
        CardView cvAlbumItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecycleAlbumBean.DataBean.ListBean item) {
        GlideUtils.loadImage(holder.ivAlbumCover, item.getAlbum().getUrl());
        // Appends a fixed suffix to exp, so an exp of 7 shows as 7 followed by that suffix.
        holder.tvExp.setText(item.getExp() + "天");
        holder.tvAlbumTitle.setText(item.getAlbum().getTitle());
        // Prefixes the template title with a fixed label; a null title would appear as the text
        // null, because StringBuilder appends it that way.
        holder.tvTplName.setText(new StringBuilder("模板：").append(item.getAlbum().getTpl_title()).toString());
        // The album time is divided by 1000 before formatting, so a value of 86400000 reaches
        // formatDate as 86400.
        holder.tvAlbumDate.setText(DurationFormatter.formatDate(item.getAlbum().getT() / 1000));
        holder.cvAlbumItem.setOnClickListener(view -> {

            // Each tap reads the position when it happens, so callbacks get the row's current
            // place even after earlier rows were removed. The listener must be non-null by then.
            listener.onCardClick(item, holder.getLayoutPosition());
        });
        holder.tvDel.setOnClickListener(view -> {

            listener.onDeleteClick(item, holder.getLayoutPosition());
        });
        holder.tvRestore.setOnClickListener(view -> {

            listener.onRestoreClick(item, holder.getLayoutPosition());
        });
    }
}
