/*
 * Feeds album images to a carousel banner. For each page, onCreateHolder inflates a page view and
 * wraps it in a BannerViewHolder whose views are bound by ButterKnife. onBindView then loads the
 * album's url into the image with Glide and shows its title. The data list is handed straight to
 * the banner base class.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.discover.bean.NiceBean;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<NiceBean.DataBean.AlbumsBean, BannerImageAdapter.BannerViewHolder> {

	public BannerImageAdapter(List<NiceBean.DataBean.AlbumsBean> datas) {
		super(datas);
	}

	@Override
	public void onBindView(BannerViewHolder bannerViewHolder , NiceBean.DataBean.AlbumsBean albumsBean , int i , int i2) {
		// Glide is started from the application context, so the load is not tied to an activity's
		// lifecycle and keeps running until it finishes or the target view is reused.
		Glide.with(XngApplication.getAppContext())
				//加载图片路径
				.load(albumsBean.getUrl())
				//指定ImageView
				.into(bannerViewHolder.bannerImage);
		bannerViewHolder.bannerTitle.setText(albumsBean.getTitle());
	}

	@Override
	public BannerViewHolder onCreateHolder(ViewGroup viewGroup , int i) {
		View view = LayoutInflater.from(XngApplication.getAppContext()).inflate(2131493175, viewGroup, false);
		// Replaces whatever layout params the inflated layout carried, so every page fills the
		// banner in both directions.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return new BannerViewHolder(view);
	}

	/**
	 * Its fields are filled by the generated view binding during the constructor, so they are
	 * non-null once construction returns.
	 */
	static class BannerViewHolder extends RecyclerView.ViewHolder {
		ImageView bannerImage;
		TextView bannerTitle;

		public BannerViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this ,itemView);
		}
	}
}
