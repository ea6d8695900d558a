/*
 * Opens an album for editing. doInBackground looks for a locally stored draft, copies the row's
 * visibility into it and publishes it through DraftDataLiveData, returning whether a draft was
 * found. onResult then either opens the product album page at once or has the presenter fetch the
 * draft, with OpenDraftCallback holding this task. openProductMain dismisses the loading toast
 * that startModifyAlbum showed.
 */
package cn.garbevel.lanvabex.me.fragments

import androidx.lifecycle.Lifecycle
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.common.bean.album.AlbumBean
import cn.garbevel.common.task.LifecycleCallback
import app.draft2.DraftRepository
import launcher.ActivityLauncher
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData
import cn.garbevel.common.bean.album.ProductAlbumArgBean
import cn.garbevel.lanvabex.album.manager.SubtitleManager
import cn.garbevel.lanvabex.util.ListUtils
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

internal class ModifyAlbumTask(
    private val fragment: AlbumFragment,
    private val bean: AlbumBean.DataBean.ListBean,
    private val lifecycle: Lifecycle?
) : LifecycleCallback<Any>() {
    override fun doInBackground(): Any {
        val data: FetchDraftData.DraftData? = DraftRepository.loadLocalDraft(bean.album_id)
        var res = false
        if (data != null) {
            // The draft takes the row's current visibility, so editing keeps the public or private
            // choice.
            data.album_info.s = bean.s
            DraftDataLiveData.getInstance().setDraftDataValue(data)
            res = true
        }
        return res
    }

    override fun onResult(`object`: Any) {
        if (`object` as Boolean) {
            openProductMain()
        } else {
            // No local draft was found, so the draft is fetched remotely. This needs the
            // fragment's presenter to exist.
            fragment.presenter!!.fetchDraft(bean.id, bean.album_id, OpenDraftCallback(this))
        }
    }

    // 跳转到产品主页
    internal fun openProductMain() {
            ToastProgressDialog.dismissInstance()
            val productAlbumArgBean = ProductAlbumArgBean()
            if (!ListUtils.isEmpty(bean!!.subjects)
                && bean!!.subjects[0] != null
            ) {
                productAlbumArgBean.subjectID = bean!!.subjects[0].id
                productAlbumArgBean.subjectName = bean!!.subjects[0].name
            }
            val transmitModel = BaseActivity.createTransmitModel()
            transmitModel.setFromPage("meIndexPage")
            transmitModel.setFromPosition("modifyAlbum")
            productAlbumArgBean.mTransmitModel = transmitModel
            productAlbumArgBean.isJumpDraftEntry = true
            productAlbumArgBean.ref = "meIndexPage"
            ActivityLauncher.openProductAlbum(fragment.mContext, productAlbumArgBean)
            // The album id is recorded after the page is launched.
            SubtitleManager.getInstance().setAlbumId(bean.album_id)
    }

}
