package cn.lanvabex.lib.ad.videoadview

/**
 * value holds the lowercase platform key string for each entry.
 */
enum class AdvertiseName(val value: String) {
    PANGLE("pangle"), //头条穿山甲
    QQ("qq"), //QQ广告
    BAIDU("baidu"); //百度广告
}
