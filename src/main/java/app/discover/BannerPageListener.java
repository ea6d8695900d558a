/*
 * Reports a banner exposure each time the carousel settles on a new page, passing the binder the
 * banner data, the holder's current row and the selected page index; the scroll-progress and
 * scroll-state callbacks do nothing.
 */
package app.discover;

import cn.garbevel.lanvabex.discover.bean.HomeBannerBean;

import com.youth.banner.listener.OnPageChangeListener;

final class BannerPageListener implements OnPageChangeListener {
    final BannerItemBinder pager;
    final HomeBannerBean bean;
    final BannerItemBinder.BannerHolder holder;

    BannerPageListener(BannerItemBinder itemBinder, HomeBannerBean homeBannerBean, BannerItemBinder.BannerHolder bannerHolder) {
        this.pager = itemBinder;
        this.bean = homeBannerBean;
        this.holder = bannerHolder;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // getLayoutPosition is read when the page is selected, so the row reported is the one the
        // holder occupies now, not when the listener was made.
        this.pager.trackExposure(this.bean.getBanner(), this.holder.getLayoutPosition(), i);
    }
}
