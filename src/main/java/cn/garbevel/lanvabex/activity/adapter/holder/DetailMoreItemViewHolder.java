/*
 * Holder for one item in the detail "more" list. Through ButterKnife it binds a CardView, a cover
 * ImageView and a title TextView.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DetailMoreItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cl_item)
    public CardView mClItem;
    @BindView(R.id.iv_video_cover)
    public ImageView mIvVideoCover;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    public DetailMoreItemViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The holder is stored as the item view's tag, so code that has only the view can get the
        // holder back through getTag.
        view.setTag(this);
    }
}
