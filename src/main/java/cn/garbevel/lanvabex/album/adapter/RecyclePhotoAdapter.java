/*
 * Plain RecyclerView adapter that shows recycled photos as grid cells from a list passed in by the
 * caller. Each bound cell shows a rounded thumbnail and an expiry label, plus a time label for one
 * photo type only. It also gets a click listener that carries the cell's position.
 * dispatchPhotoClick turns that position back into a list item and passes both to the listener,
 * cast to RecyclePhotoFragment.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import album2.PhotoDeleteClickListener;
import album2.TypedMarker;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;

import java.util.List;

public final class RecyclePhotoAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate cells and to convert the thumbnail corner size from dp to pixels.
     */
    private Context context;
    //设置回调监听
    private TypedMarker<RecyclePhotoBean.DataBean.ListBean> listener;
    /**
     * Stored as the same list object the caller passed, so changes made by the caller show up on
     * the next bind or count.
     */
    private List<RecyclePhotoBean.DataBean.ListBean> photos;

    public RecyclePhotoAdapter(Context context, List<RecyclePhotoBean.DataBean.ListBean> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * The position must lie within photos, or get throws IndexOutOfBoundsException. setListener
     * must have been called before any click, since the listener is cast and invoked without a
     * null check.
     */
    public static void dispatchPhotoClick(RecyclePhotoAdapter adapter, int position) {
        TypedMarker<RecyclePhotoBean.DataBean.ListBean> listener = adapter.listener;
        RecyclePhotoBean.DataBean.ListBean bean = adapter.photos.get(position);
        ((RecyclePhotoFragment) listener).showItemMenu(position, bean);
    }

    public final void setListener(TypedMarker<RecyclePhotoBean.DataBean.ListBean> listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Counts the live list, so it matches whatever the caller's list holds at call time.
        return photos.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Only photos whose type is 6 show the time label, filled from getDu through
        // DataUtils.formatHM. All other photos hide it.
        if (photos.get(position).getPhoto().getTy() == 6) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(DataUtils.formatHM(photos.get(position).getPhoto().getDu()));
        } else {
            // GONE resets a recycled holder that last showed a type-6 photo, so the label does not
            // linger.
            holder.tvTime.setVisibility(View.GONE);
        }
        // The expiry is shown as a number followed by "天". For example, an exp of 3 displays as
        // "3天".
        holder.tvExp.setText(photos.get(position).getExp() + "天");
        // The corner size is 3 dp converted to pixels for the device's density before it is passed
        // to the image loader.
        GlideUtils.loadRoundImage(holder.ivThumImage, photos.get(position).getPhoto().getUrl(), Util.dpToPx(context, 3.0F));
        // The listener captures the bind-time position, which dispatchPhotoClick later uses to
        // index photos.
        holder.ivThumImage.setOnClickListener(new PhotoDeleteClickListener(this, position));

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the adapter's own context, not the parent's, and not attached to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_recycle_photo_item_layout, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_thumImage)
        ImageView ivThumImage;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_exp)
        TextView tvExp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
