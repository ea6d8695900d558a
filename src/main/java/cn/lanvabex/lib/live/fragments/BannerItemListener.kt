package cn.lanvabex.lib.live.fragments

import app.pageforward.PageForwardHelper
import cn.lanvabex.lib.live.bean.BannerBean
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import com.youth.banner.listener.OnBannerListener

/** A tap on a banner of the live entry list opens its link. */
class BannerItemListener(private val fragment: LiveListFragment) : OnBannerListener<BannerBean> {
    override fun OnBannerClick(data: BannerBean, position: Int) {
        LiveStaticUtil.reportClickDiscoverBanner(data.url)
        val context = fragment.context
        if (context != null && !data.url.isNullOrEmpty()) {
            PageForwardHelper.forwardPage(context, data.url)
        }
    }
}
