/*
 * Sends a banner show event whenever the banner pager scrolls over a position whose list entry is
 * non-null; the other two page callbacks do nothing.
 */
package cn.garbevel.lanvabex.search

import cn.garbevel.lanvabex.discover.bean.BannerBean
import com.youth.banner.listener.OnPageChangeListener
import track.TrackUtils

class BannerPageListener(private val banners: List<BannerBean>?, private val activity: SearchMainActivity) : OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Scrolling fires this callback repeatedly, so one swipe can send several show events.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        activity.run {
            if (banners != null && banners[position] != null)
                TrackUtils.trackEvent("show", this.pageName, "banner", "show_search_banner")
        }
    }

    override fun onPageSelected(position: Int) {
    }
}
