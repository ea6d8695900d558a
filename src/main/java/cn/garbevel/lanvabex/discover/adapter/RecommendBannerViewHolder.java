/*
 * Shows one row of recommendation banners, where each item is a list of BannerBean and the first
 * entry decides whether the row is a top banner. onBindViewHolder sets the row's margins by A/B
 * experiment version and configures the Banner's adapter, indicator, corners and listeners. On
 * attach, reportVisibleBanner, reportBannerExposure and buildExposureKey report the banner
 * currently shown, using the shownKeys map so that each key is reported once. The attach step also
 * reports every display of a non-top row and gives row 0 full span in a staggered grid.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.discover.bean.BannerBean;
import cn.garbevel.lanvabex.discover.track.ExposureTracker;
import cn.garbevel.lanvabex.discover.manager.TrackManager;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.widget.RoundLinesBannerIndicator;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendBannerViewHolder extends ItemViewBinder<List<BannerBean>, RecommendBannerViewHolder.ViewHolder>
{
	//外部埋点使用
	private String trackPage = "";
	//用于处理banner重复曝光情况
	private HashMap<String, String> shownKeys = new HashMap<>();
	private OnBannerListener bannerListener;
	private AbTestListMode.DataBean.ExpsBean experiment;

	public RecommendBannerViewHolder(OnBannerListener listener, String trackP, AbTestListMode.DataBean.ExpsBean exp)
	{
		this.bannerListener = listener;
		trackPage = trackP;
		experiment = exp;
	}

	@Override
	@NonNull
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent)
	{
		View v = inflater.inflate(R.layout.item_recommend_banner,
				parent, false);
		return new ViewHolder(v);
	}

	/**
	 * 绑定数据
	 *
	 * @param holder ViewHolder
	 * @param item   数据
	 */
	@SuppressLint("CheckResult")
	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull List<BannerBean> item)
	{
		// Any failure in the margin step, such as an empty list, is only printed; the banner below
		// is still set up.
		try
		{
			BannerBean bannerBean = item.get(0);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
			if (!(layoutParams instanceof ViewGroup.MarginLayoutParams))
			{
				layoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
			}
			if (ObjectUtils.isNotEmpty(experiment) && TextUtils.equals("V1_autopaly", experiment.getVersion()))
			{
				// V1 case: top banners get only an 8dp bottom margin. Other rows get a -3dp top
				// margin, which pulls them 3dp up toward the row above, plus 5dp below.
				if (bannerBean.isTopBanner())
				{
					layoutParams.setMargins(0, 0, 0, (int) ListUtils.dpToPx(8f));
				} else
				{
					layoutParams.setMargins(0, -(int) ListUtils.dpToPx(3f), 0, (int) ListUtils.dpToPx(5f));
				}
			} else if (ObjectUtils.isNotEmpty(experiment) && TextUtils.equals("V2_doublerow", experiment.getVersion()))
			{
				// In V2 top banners get their own margins; others get back the margins they were inflated with.
				if (bannerBean.isTopBanner())
				{
					layoutParams.setMargins((int) ListUtils.dpToPx(2.5f), (int) ListUtils.dpToPx(5f), (int) ListUtils.dpToPx(2.5f), (int) ListUtils.dpToPx(5f));
				} else if (holder.defaultMargins != null)
				{
					layoutParams.setMargins(holder.defaultMargins.leftMargin, holder.defaultMargins.topMargin, holder.defaultMargins.rightMargin, holder.defaultMargins.bottomMargin);
				}
			} else
			{
				// With no matching experiment, both kinds keep 15dp side margins. A top banner
				// gets 5dp above and none below; other rows get 10dp above and 5dp below.
				if (bannerBean.isTopBanner())
				{
					layoutParams.setMargins((int) ListUtils.dpToPx(15f), (int) ListUtils.dpToPx(5f), (int) ListUtils.dpToPx(15f), (int) ListUtils.dpToPx(0f));
				} else
				{
					layoutParams.setMargins((int) ListUtils.dpToPx(15f), (int) ListUtils.dpToPx(10f), (int) ListUtils.dpToPx(15f), (int) ListUtils.dpToPx(5f));
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		holder.actBanner.setAdapter(new ActivityBannerAdapter(item));
		holder.actBanner.setIndicator(new RoundLinesBannerIndicator(XngApplication.getAppContext(), null));
		holder.actBanner.setIndicatorGravity(2);
		holder.actBanner.setIndicatorSelectedWidth((int) ListUtils.dpToPx(16f));
		holder.actBanner.setIndicatorNormalWidth((int) ListUtils.dpToPx(5f));
		holder.actBanner.setIndicatorSpace((int) ListUtils.dpToPx(7f));

		// Rounded 3dp corners apply in every case except the V1_autopaly experiment, including
		// when no experiment is set.
		if (!ObjectUtils.isNotEmpty(experiment) || !TextUtils.equals("V1_autopaly", experiment.getVersion()))
		{
			holder.actBanner.setBannerRound(ListUtils.dpToPx(3f));
		}

		//设置click监听
		holder.actBanner.setOnBannerListener(bannerListener);
		//页面切换监听
		holder.actBanner.addOnPageChangeListener(new BannerPageListener(this, item, holder));
	}

	@Override
	protected void onViewAttachedToWindow(@NonNull ViewHolder holder)
	{
		//view展示上屏的一刻，开始上报当前可见BANNER曝光
		reportVisibleBanner(holder);

		//外部埋点使用
		try
		{
			//非顶部tab位banner进行曝光回传
			if (!((List<BannerBean>) getAdapter().getItems().get(holder.getLayoutPosition())).get(0).isTopBanner())
			{

				// Unlike reportBannerExposure, this call is not deduplicated, so it runs each time
				// a non-top row is attached again, for example after scrolling back.
				TrackManager.instance.reportBannerShow(ObjectUtils.isEmpty(trackPage) ? "" : trackPage);
			}
		} catch (Exception e)
		{
			// 忽略异常
		}


		ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
		// Only the row at layout position 0 is made to span all columns of a staggered grid.
		if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams && holder.getLayoutPosition() == 0)
		{
			StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
			p.setFullSpan(true);
		}
	}

	/**
	 * 上报可见的BANNER曝光数据
	 *
	 * @param holder ViewHolder
	 */
	private void reportVisibleBanner(ViewHolder holder)
	{

		try
		{
			// The row's list is read from the adapter at the holder's layout position, and that
			// same position becomes the baseIndex of the exposure key.
			reportBannerExposure((List<BannerBean>) getAdapter().getItems().get(holder.getLayoutPosition()), holder.getLayoutPosition(), holder.actBanner.b());
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 上报或者展示曝光
	 *
	 * @param bannerList banner列表
	 */
	final void reportBannerExposure(List<BannerBean> bannerList, int baseIndex, int index)
	{
		try
		{
			//banner在一次session中仅需关注是否曝光
			if (ObjectUtils.isNotEmpty(shownKeys.get(buildExposureKey(baseIndex, index))))
			{
				return;
			}
			// The key is stored before the banner is read, so if index is out of range the
			// exception is swallowed and that key still counts as shown.
			shownKeys.put(buildExposureKey(baseIndex, index), "isShowed");
			//顶部banner进行曝光回传
			BannerBean bannerBean = bannerList.get(index);
			if (bannerBean.isTopBanner())
			{
				// A null or empty trackPage is sent as "".
				ExposureTracker.trackTopBannerShow(ObjectUtils.isEmpty(trackPage) ? "" : trackPage, bannerBean.getTracking());
			}
			//非顶部tab位banner进行曝光回传
			else
			{
				ExposureTracker.trackBannerShow(ObjectUtils.isEmpty(trackPage) ? "" : trackPage, bannerBean.getTracking());
			}
		} catch (Exception e)
		{
			// 忽略异常
		}
	}

	private String buildExposureKey(int baseIndex, int index)
	{
		try
		{
			BannerBean bannerBean = ((List<BannerBean>) getAdapter().getItems().get(baseIndex)).get(index);
			return String.format("%s_%s_%s", baseIndex, index, bannerBean.hashCode());
		} catch (Exception e)
		{
			// 忽略异常
			return String.format("%s_%s", baseIndex, index);
		}
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{

		@BindView(R.id.bn_activity)
		Banner actBanner;

		/**
		 * Copy of the margins the row was inflated with, taken before any bind changes them, so
		 * the V2 branch can restore them on a recycled holder. It is null when the params are not
		 * MarginLayoutParams.
		 */
		final ViewGroup.MarginLayoutParams defaultMargins;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
			defaultMargins = itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
					? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()) : null;
		}
	}
}
