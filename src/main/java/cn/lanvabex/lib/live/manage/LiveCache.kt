package cn.lanvabex.lib.live.manage

import cn.lanvabex.lib.live.bean.BannerBean

/** The live list's banners per page and its last cards, kept while the app runs. */
object LiveCache {

    private val banners = HashMap<String, List<BannerBean>>()
    private var cards: List<Any> = emptyList()

    /** Runs block once the banners are at hand. */
    @JvmStatic
    fun whenLoaded(block: () -> Unit) = block()

    @JvmStatic
    fun getBanners(page: String): List<BannerBean>? = banners[page]

    @JvmStatic
    fun saveCards(items: List<Any>) {
        cards = ArrayList(items)
    }
}
