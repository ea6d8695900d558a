/*
 * Turns the praise request's outcome into a true or false result for the optional listener. A
 * successful response also broadcasts an album_favor event so other screens can update, and any
 * failure shows a retry toast.
 */
package app.net

import cn.garbevel.common.base.NetResultBase
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.lanvabex.activity.bean.AlbumFavorEventBean
import cn.garbevel.lanvabex.discover.bean.PraiseBean

import com.jeremyliao.liveeventbus.LiveEventBus

import guide.view.AlbumFavorListener

/**
 * 专辑点赞回调
 */
internal class AlbumFavorCallback(private val callback: AlbumFavorListener?, private val albumId: Long,
                                  private val favored: Boolean) : NetCallback<PraiseBean> {

    /**
     * Network errors and a response whose isSuccess is false are handled the same way, with a
     * toast followed by onResult(false); a null callback just skips the notification.
     */
    override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
        ToastUtils2.showShortToast("操作失败，请重试")
        callback?.onResult(false)
    }

    override fun onSuccess(o: PraiseBean) {
        (o as PraiseBean).let {
            // The event is posted only for a successful response, after the listener has been
            // told, and carries the id and favored flag passed at construction.
            if (it.isSuccess) {
                callback?.onResult(true)
                // 发送专辑点赞消息
                LiveEventBus.get<Any>("album_favor").post(AlbumFavorEventBean(albumId, favored))
            } else {
                ToastUtils2.showShortToast("操作失败，请重试")
                callback?.onResult(false)
            }
        }
    }
}
