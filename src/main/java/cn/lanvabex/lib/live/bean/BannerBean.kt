package cn.lanvabex.lib.live.bean

import java.io.Serializable

/** A banner of the live list; the top one is the large one. */
class BannerBean(val image: String?, val url: String?, val isTopBanner: Boolean) : Serializable
