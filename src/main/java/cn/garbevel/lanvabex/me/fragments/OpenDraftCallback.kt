package cn.garbevel.lanvabex.me.fragments

import app.draft2.DraftRepository
import cn.garbevel.common.base.RequestListener2
import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.common.task.LifecycleCallback
import cn.garbevel.common.task.LifecycleTaskRunner
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

/**
 * The callback of ModifyAlbumTask's server fallback (/v3/album/edit): the album's draft is kept on
 * this device and handed to the editor, which then opens. A failure closes the progress dialog and
 * shows the server's message.
 */
internal class OpenDraftCallback(private val task: ModifyAlbumTask) : RequestListener2<Any?> {
    override fun onSuccess(o: Any?) {
        val data = o as FetchDraftData?
        val draft = data?.data
        if (data == null || !data.isSuccess || draft == null) {
            onError(data?.msg)
            return
        }
        LifecycleTaskRunner.runWithResult(null, object : LifecycleCallback<Any>() {
            override fun doInBackground(): Any {
                DraftRepository.prepare(draft)
                DraftDataLiveData.getInstance().setDraftDataValue(draft)
                return true
            }

            override fun onResult(result: Any?) {
                task.openProductMain()
            }
        })
    }

    override fun onError(errorMsg: String?) {
        ToastProgressDialog.dismissInstance()
        ToastUtils2.showShortToast(errorMsg)
    }
}
