/*
 * Feeds a list of BannerBean items to a banner widget. Each page inflates a single-image item
 * layout held in a BannerViewHolder, and ButterKnife binds its image view. Binding a page loads
 * the bean's picture URL into that image with Glide.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.BannerBean;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public final class ActivityBannerAdapter extends BannerAdapter<BannerBean, ActivityBannerAdapter.BannerViewHolder> {

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_image)
        ImageView bannerImage;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ActivityBannerAdapter(List<BannerBean> mDatas) {

        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.fragment_aty_banner_item_layout,
            parent, false);
        // The layout params are replaced with MATCH_PARENT in both directions, so each page fills
        // the whole banner area whatever size the item layout's root declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {

        // Glide is tied to the application context, so the load follows no activity or fragment
        // lifecycle. A new load into the same ImageView replaces the earlier one when the holder
        // is rebound.
        Glide.with(BaseApplication.getInstance()).load(data.getPic_url()).into(holder.bannerImage);
    }

}
