/*
 * Handles a tap on a search-page banner: a non-empty item logs a banner click under the activity's
 * page name, then opens the item's page_url.
 */
package cn.garbevel.lanvabex.search

import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.lanvabex.discover.bean.BannerBean
import com.youth.banner.listener.OnBannerListener
import app.pageforward.PageForwardHelper
import track.TrackUtils

class BannerClickListener(private val activity: SearchMainActivity) : OnBannerListener<BannerBean> {
    override fun OnBannerClick(data: BannerBean?, position: Int) {
        with(activity) {
            val item = data as BannerBean?
            if (!ObjectUtils.isEmpty(item)) {
                TrackUtils.trackClick(pageName, "banner", "show_search_banner")
                PageForwardHelper.forwardPage(activity, item!!.page_url)
            }
        }
    }
}
