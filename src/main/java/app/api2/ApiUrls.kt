/*
 * Collects the endpoint URLs for activity pages and album praise as constants, each built by
 * appending a fixed path to the base URL returned by ApiHost.getBaseUrl().
 */
package app.api2

import api.ApiHost

object ApiUrls {
    /**
     * 获取活动详情
     */
    @JvmField
    val detailUrl = ApiHost.getBaseUrl() + "/v2/activity/detail"


    /**
     * 获取活动最新专辑列表
     */
    @JvmField
    val latestAlbumsUrl = ApiHost.getBaseUrl() + "/v1/activity/latest_albums"

    /**
     * 获取活动专辑排行榜
     */
    @JvmField
    val albumRankUrl = ApiHost.getBaseUrl() + "/v1/activity/album_rank"


    /**
     * 获取活动作者排行榜
     */
    @JvmField
    val authorRankUrl = ApiHost.getBaseUrl() + "/v1/activity/author_rank"

    /**
     * 根据 mid 获取活动专辑
     */
    @JvmField
    val albumsByMidUrl = ApiHost.getBaseUrl() + "/v1/activity/albums_by_mid"


    /**
     * 获取活动教程信息
     */
    @JvmField
    val teachingInfoUrl = ApiHost.getBaseUrl() + "/v1/activity/get_teaching_info"
    /**
     * 获取活动寄语信息列表
     */
    @JvmField
    val blessingWallInfoUrl = ApiHost.getBaseUrl() + "/v1/activity/blessing_wall_info"
    /**
     * 获取活动热门专辑
     */
    @JvmField
    val hotAlbumsUrl = ApiHost.getBaseUrl() + "/v1/activity/hot_albums"

    /*点赞*/
    /**
     * 点赞专辑
     */
    @JvmField
    val addAlbumPraiseUrl = ApiHost.getBaseUrl() + "/v1/praise/add_album"

    /**
     * 取消点赞专辑
     */
    @JvmField
    val delAlbumPraiseUrl = ApiHost.getBaseUrl() + "/v1/praise/del_album"

}
