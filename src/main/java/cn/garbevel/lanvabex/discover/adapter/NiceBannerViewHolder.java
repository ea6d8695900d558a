/*
 * Renders a list of albums as one banner row in a multitype list. onCreateViewHolder inflates the
 * row and binds its Banner. Each onBindViewHolder gives the banner a fresh BannerImageAdapter over
 * the albums and passes the OnBannerListener from the constructor along as its click handler.
 * Per-holder flags make sure one-time banner setup runs once per created view.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.discover.bean.NiceBean;
import cn.garbevel.lanvabex.utils.DensityUtil;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class NiceBannerViewHolder extends ItemViewBinder<ArrayList<NiceBean.DataBean.AlbumsBean>, NiceBannerViewHolder.ViewHolder> {

	private OnBannerListener listener;

	public NiceBannerViewHolder(OnBannerListener listener) {
		this.listener = listener;
	}

	// Not used; set-up state is kept on each holder
	private boolean initialized = false;

	@Override
	protected void onBindViewHolder(@NonNull NiceBannerViewHolder.ViewHolder holder , @NonNull ArrayList<NiceBean.DataBean.AlbumsBean> albumsBeans) {
		// The adapter and listener are set on every bind; the indicator once per holder.
		holder.banner.setAdapter(new BannerImageAdapter(albumsBeans));
		// Holders are reused across binds, so the flag lives on the holder. That keeps a reused
		// row from getting a second indicator, while a newly created holder still gets its own.
		if(!holder.initialized){
			holder.initialized = true;
			holder.banner.setIndicator(new CircleIndicator(XngApplication.getAppContext(),null));
			// The 3dp radius is converted to pixels for the current screen density before it is
			// passed to the banner.
			holder.banner.setBannerRound(DensityUtil.dpToPx(3f));
		}
		holder.banner.setOnBannerListener(listener);

	}

	@NonNull
	@Override
	protected NiceBannerViewHolder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater , @NonNull ViewGroup parent) {
		View view = inflater.inflate(2131493176, parent, false);
		return new ViewHolder(view);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		Banner banner;
		/**
		 * Starts false, so the first bind of each new holder runs the one-time banner setup.
		 */
		boolean initialized;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this ,itemView);
		}
	}
}
