/*
 * Handles the reply of fetching a copied draft. onSuccess checks the reply, then runs a lifecycle
 * task that stores the draft and sets it on DraftDataLiveData in doInBackground. Its onResult then
 * builds the arguments and opens the product album screen. A missing reply, a failed status or a
 * missing draft goes to onError instead, which shows the message as a short toast.
 */
package cn.garbevel.lanvabex.me.fragments

import app.draft2.DraftRepository
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.base.RequestListener2
import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.common.bean.album.ProductAlbumArgBean
import cn.garbevel.common.task.LifecycleCallback
import cn.garbevel.common.task.LifecycleTaskRunner
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData
import launcher.ActivityLauncher

/**
 * The callback of the "copy and redo" menu entry (/v3/album/copy_redo): the new draft copied from
 * the album is kept on this device and opened in the editor.
 */
internal class CopyRedoCallback(private val fragment: AlbumFragment) : RequestListener2<Any?> {
    override fun onSuccess(o: Any?) {
        val data = o as FetchDraftData?
        val draft = data?.data
        // One check covers three failures: a null reply, an unsuccessful reply, or a successful
        // one without a draft. Each reaches onError with data?.msg, which is null when the reply
        // itself is null.
        if (data == null || !data.isSuccess || draft == null) {
            onError(data?.msg)
            return
        }
        // Tied to the fragment's lifecycle, unlike OpenDraftCallback, which passes null.
        LifecycleTaskRunner.runWithResult(fragment.lifecycle, object : LifecycleCallback<Any>() {
            override fun doInBackground(): Any {
                DraftRepository.copyDraft(draft)
                DraftDataLiveData.getInstance().setDraftDataValue(draft)
                // onResult does not read this value.
                return true
            }

            override fun onResult(result: Any?) {
                val argBean = ProductAlbumArgBean()
                val transmitModel = BaseActivity.createTransmitModel()
                transmitModel.setFromPage("meIndexPage")
                transmitModel.setFromPosition("copyRedo")
                argBean.mTransmitModel = transmitModel
                argBean.isJumpDraftEntry = true
                argBean.ref = "meIndexPage"
                // The editor opens with isJumpDraftEntry set, after the draft was copied and set
                // in doInBackground.
                ActivityLauncher.openProductAlbum(fragment.mContext, argBean)
            }
        })
    }

    /**
     * errorMsg may be null here, coming from data?.msg, and it goes to the toast as it is;
     * AlbumPresenter.setAlbumPublic skips empty messages instead.
     */
    override fun onError(errorMsg: String?) {
        ToastUtils2.showShortToast(errorMsg)
    }
}
