/*
 * Describes a gift: price, unit, detail text, several url strings and a banner type.
 */
package cn.lanvabex.lib.live.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson maps the snake_case keys named in SerializedName; unannotated properties use their own
 * names, and none have defaults.
 */
data class GiftBean(
    val id: Long,
    val name: String,
    val price: Long,
    val unit: String,
    val detail: String,
    @SerializedName("url_list")
    val urlList: String,
    @SerializedName("url_im")
    val urlIM: String,
    @SerializedName("url_banner_png")
    val urlBannerPng: String,
    @SerializedName("url_banner_svga")
    val urlBannerSvga: String,
    @SerializedName("url_banner_webp")
    val urlBannerWebp: String,
    @SerializedName("banner_type")
    val bannerType: Int
) : Serializable
