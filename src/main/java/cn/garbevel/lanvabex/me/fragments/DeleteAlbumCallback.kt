package cn.garbevel.lanvabex.me.fragments

import cn.garbevel.common.base.BaseResultBean
import cn.garbevel.common.bean.album.AlbumBean
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

/**
 * The callback of deleting an album from the list: on success the row (and its date header when it
 * was the last of that day) leaves the list; otherwise the message shows. The progress dialog
 * closes either way.
 */
internal class DeleteAlbumCallback(
    private val fragment: AlbumFragment,
    private val bean: AlbumBean.DataBean.ListBean,
    private val position: Int
) : NetCallback<BaseResultBean> {
    override fun onSuccess(data: BaseResultBean?) {
        ToastProgressDialog.dismissInstance()
        if (data != null && data.isSuccess) {
            fragment.updateDeleteAlbum(bean, position)
        } else {
            ToastUtils2.showShortToast(data?.msg)
        }
    }

    override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {
        ToastProgressDialog.dismissInstance()
        ToastUtils2.showShortToast(errorMessage?.message)
    }
}
