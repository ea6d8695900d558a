/*
 * Renders a feed row holding a swipeable banner carousel, sets its margins by row position and
 * experiment version, and reports each banner's exposure once. Binding makes this binder the
 * carousel's click listener and adds a page-change listener. Attaching a holder reports the page
 * currently shown through trackItemExposure, which finds the banner list and lets trackExposure
 * skip keys from buildExposureKey that are already in shownKeys. Clicks go to the host, which must
 * be a RecommendFragment.
 */
package app.discover;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.adapter.ActivityBannerAdapter;
import cn.garbevel.lanvabex.discover.bean.BannerBean;
import cn.garbevel.lanvabex.discover.bean.HomeBannerBean;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import cn.garbevel.lanvabex.widget.RoundLinesBannerIndicator;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;

import app.user.UserRouter;
import app.home.util.ViewUtil2;

public final class BannerItemBinder extends me.drakeet.multitype.ItemViewBinder implements OnBannerListener {
    /**
     * May be null, in which case banner clicks are ignored.
     */
    private BannerHost callback;
    /**
     * Its version "V2_doublerow" selects the double-row margin layout; a null or empty experiment
     * uses the default layout.
     */
    private AbTestListMode.DataBean.ExpsBean experiment;

    public interface BannerHost {
    }

    static final class BannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public BannerHolder(@NonNull View view) {
            super(view);
            this.banner = (Banner) view.findViewById(R.id.banner);
            ButterKnife.bind(this, view);
        }
    }

    private String tag = BannerItemBinder.class.getCanonicalName();
    private String pageSource = "";
    /**
     * Exposure keys already reported; entries are only ever added, so one key reports at most once
     * for the life of this binder.
     */
    private HashMap<String, String> shownKeys = new HashMap<>();

    public BannerItemBinder(BannerHost bannerHost, String pageSource, AbTestListMode.DataBean.ExpsBean experiment) {
        this.callback = bannerHost;
        this.pageSource = pageSource;
        this.experiment = experiment;
    }

    /**
     * Reports the banner at index inside the row at adapter position. A banner whose r_pos is "10"
     * goes to the discover-banner report, any other to the general one, and both send pageSource
     * or an empty string. Any exception, such as an index out of range, is logged under tag.
     */
    final void trackExposure(List<BannerBean> list, int position, int index) {
        String source = "";
        try {
            // each banner item is reported only once
            if (!ObjectUtils.isNotEmpty(this.shownKeys.get(buildExposureKey(position, index)))) {
                // The key is marked before the report is sent, so a report that throws is not
                // retried later.
                this.shownKeys.put(buildExposureKey(position, index), "isShowed");
                BannerBean bannerBean = (BannerBean) list.get(index);
                if (TextUtils.equals(bannerBean.getR_pos(), "10")) {
                    if (!ObjectUtils.isEmpty(this.pageSource)) {
                        source = this.pageSource;
                    } else {
                        source = "";
                    }
                    UserRouter.reportDiscoverBannerShow(source, bannerBean.getTracking());
                    return;
                }
                if (!ObjectUtils.isEmpty(this.pageSource)) {
                    source = this.pageSource;
                }
                UserRouter.reportBannerShow(source, bannerBean.getTracking());
            }
        } catch (Exception e) {
            XngLogger.e(this.tag, e.toString());
        }
    }

    /**
     * The row is found by layout position and the banner index is the carousel's current page; a
     * bad position or cast is printed and ignored.
     */
    private void trackItemExposure(BannerHolder bannerHolder) {
        try {
            trackExposure(((HomeBannerBean) getAdapter().getItems().get(bannerHolder.getLayoutPosition())).getBanner(), bannerHolder.getLayoutPosition(), bannerHolder.banner.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins position, index and the banner's hashCode: row 3, page 1 and hash 12345 give
     * "3_1_12345", so a different banner in the same slot counts as new. If the lookup throws, the
     * key falls back to "3_1".
     */
    private String buildExposureKey(int position, int index) {
        try {
            return String.format("%s_%s_%s", new Object[]{Integer.valueOf(position), Integer.valueOf(index), Integer.valueOf(((BannerBean) ((HomeBannerBean) getAdapter().getItems().get(position)).getBanner().get(index)).hashCode())});
        } catch (Exception unused) {
            return String.format("%s_%s", new Object[]{Integer.valueOf(position), Integer.valueOf(index)});
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new BannerHolder(layoutInflater.inflate(R.layout.fragment_recommend_banner_layout, viewGroup, false));
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        BannerHost bannerHost = this.callback;
        if (bannerHost != null) {
            ((RecommendFragment) bannerHost).onBannerClick((BannerBean) data, TextUtils.equals(((BannerBean) data).getR_pos(), "10"));
        }
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        BannerHolder bannerHolder = (BannerHolder) viewHolder;
        HomeBannerBean homeBannerBean = (HomeBannerBean) item;
        List<BannerBean> banner = homeBannerBean.getBanner();
        try {
            // throws for an empty banner list, which skips the margin setup
            BannerBean bannerBean = banner.get(0);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bannerHolder.itemView.getLayoutParams();
            if (!(marginLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(marginLayoutParams);
            }
            // Double-row experiment: only the first row gets 2.5 dp sides and 5 dp top and bottom;
            // other rows keep the margins they already have.
            if (ObjectUtils.isNotEmpty(this.experiment) && TextUtils.equals("V2_doublerow", this.experiment.getVersion())) {
                boolean isFirst = true;
                if (bannerHolder.getLayoutPosition() != 0) {
                    isFirst = false;
                }
                if (isFirst) {
                    marginLayoutParams.setMargins((int) ViewUtil2.dpToPx(2.5f), (int) ViewUtil2.dpToPx(5.0f), (int) ViewUtil2.dpToPx(2.5f), (int) ViewUtil2.dpToPx(5.0f));
                }
            } else {
                boolean isFirstItem = true;
                if (bannerHolder.getLayoutPosition() != 0) {
                    isFirstItem = false;
                }
                // Default layout: 15 dp on both sides for every row; the first row gets 5 dp on
                // top and none below, later rows 10 dp on top and 5 dp below.
                if (isFirstItem) {
                    marginLayoutParams.setMargins((int) ViewUtil2.dpToPx(15.0f), (int) ViewUtil2.dpToPx(5.0f), (int) ViewUtil2.dpToPx(15.0f), (int) ViewUtil2.dpToPx(0.0f));
                } else {
                    marginLayoutParams.setMargins((int) ViewUtil2.dpToPx(15.0f), (int) ViewUtil2.dpToPx(10.0f), (int) ViewUtil2.dpToPx(15.0f), (int) ViewUtil2.dpToPx(5.0f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The carousel setup below runs even when the margin step threw, so a row with an empty
        // banner list still gets an adapter.
        bannerHolder.banner.setAdapter(new ActivityBannerAdapter(homeBannerBean.getBanner()));
        bannerHolder.banner.setIndicator(new RoundLinesBannerIndicator(BaseApplication.getInstance(), null));
        bannerHolder.banner.setIndicatorGravity(2);
        bannerHolder.banner.setIndicatorSelectedWidth((int) ViewUtil2.dpToPx(16.0f));
        bannerHolder.banner.setIndicatorNormalWidth((int) ViewUtil2.dpToPx(5.0f));
        bannerHolder.banner.setIndicatorSpace((int) ViewUtil2.dpToPx(7.0f));
        bannerHolder.banner.setBannerRound(ViewUtil2.dpToPx(3.0f));
        // Carousel taps arrive in OnBannerClick with the tapped item as data.
        bannerHolder.banner.setOnBannerListener(this);
        bannerHolder.banner.addOnPageChangeListener(new BannerPageListener(this, homeBannerBean, bannerHolder));
    }

    @Override
    protected final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        BannerHolder bannerHolder = (BannerHolder) viewHolder;
        // Runs each time the row re-enters the window; shownKeys keeps the same key from being
        // reported twice.
        trackItemExposure(bannerHolder);
        ViewGroup.LayoutParams layoutParams = bannerHolder.itemView.getLayoutParams();
        // In a staggered grid the row at position 0 spans every column; other rows stay in one
        // column.
        if ((layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) && bannerHolder.getLayoutPosition() == 0) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }
}
