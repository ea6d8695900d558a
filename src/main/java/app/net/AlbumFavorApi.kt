/*
 * Starts the two network requests used by activity pages: toggling praise on an album and loading
 * the newcomer guide. Each builds a request task with a callback adapter and posts it with
 * runPost(), so results arrive later through AlbumFavorCallback or GuideNewcomerCallback rather
 * than as return values.
 */
package app.net

import app.activity.request.GuideNewcomerRequest
import app.activity.request.PraiseTask
import cn.garbevel.common.base.RequestListener2
import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean
import guide.view.AlbumFavorListener

/**
 * 专辑点赞与新手引导请求
 */
object AlbumFavorApi {

    /**
     * 专辑点赞
     */
    @JvmStatic
    fun toggleFavor(favored: Boolean, topicId: Long, albumId: Long, callback: AlbumFavorListener?) {
        PraiseTask(favored, topicId, albumId, AlbumFavorCallback(callback, topicId, favored)).runPost()
    }

    /**
     * 新手引导接口
     */
    object GuideNewcomerLoader {
        @JvmStatic
        fun loadGuide(ac_id: String, callback: RequestListener2<GuideNewcomerBean.DataBean>) {
            GuideNewcomerRequest(ac_id, GuideNewcomerCallback(callback)).runPost()
        }
    }

}
