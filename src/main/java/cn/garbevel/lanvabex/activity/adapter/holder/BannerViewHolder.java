/*
 * Holder for a banner item. The constructor binds mActBannerIv, the ImageView with id
 * act_banner_iv, from the passed item view through ButterKnife.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.act_banner_iv)
    public ImageView mActBannerIv;

    public BannerViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
