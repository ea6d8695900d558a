/*
 * Handles the server response for a draft that was not found locally. A usable response hands the
 * data to DraftSaveTask on the presenter's lifecycle. A failed request or a bad response closes
 * the loading dialog, shows a toast, and logs and reports the error.
 */
package album.presenter

import album.presenter.AlbumPreviewPresenter.DraftLoadTask
import app.draft2.AlbumReporter
import app.rx2.RequestHelper
import cn.garbevel.common.base.RequestListener2
import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.common.xlog.XngLogger
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

class DraftFetchCallback(private val owner: AlbumPreviewPresenter?, bean: ProductSubsectionEntryArgBean, task: DraftLoadTask) : RequestListener2<Any?> {
    private val bean: ProductSubsectionEntryArgBean
    private val task: DraftLoadTask
    override fun onSuccess(o: Any?) {
        val data: FetchDraftData? = o as FetchDraftData?
        if (data?.isSuccess() == true && data.getData() != null) {
            // lifecycleOf throws NullPointerException if owner is null.
            RequestHelper.subscribeEmitter<Any>(AlbumPreviewPresenter.lifecycleOf(owner), DraftSaveTask(data, bean, task))
        } else if (data != null) {
            ToastProgressDialog.dismissInstance()
            ToastUtils2.showShortToast(data.getMsg())
            val msg = String.format("修改影集---> 获取服务端数据方式,接口请求成功，但是数据异常: %s", data.getMsg())
            XngLogger.e("MediaSize", msg)
            AlbumReporter.report(bean.albumId.toString(), "error", msg)
        }
    }

    override fun onError(message: String?) {
        ToastProgressDialog.dismissInstance()
        ToastUtils2.showShortToast(message)
        val msg = String.format("修改影集---> 获取服务端数据方式,接口请求失败: %s", message)
        XngLogger.e("MediaSize", msg)
        AlbumReporter.report(bean.albumId.toString(), "error", msg)
    }

    init {
        this.bean = bean
        this.task = task
    }
}
