/*
 * Runs the album preview screen: it records make-state clicks and closes the activity, opens a
 * share dialog, and reopens an album in the product page from its draft. fetchDraftThenMake shows
 * a loading dialog and runs DraftLoadTask, which uses a local draft if there is one. Otherwise
 * DraftFetchCallback fetches the draft from the server and DraftSaveTask stores it. Both paths set
 * DraftDataLiveData and then end in DraftLoadTask.openProductPage, which starts
 * ProductMainActivity and calls handleMakeState to finish this activity.
 */
package album.presenter

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import app.abtest.CollectManager
import app.draft2.AlbumReporter
import app.draft2.DraftDataManager
import app.draft2.DraftRepository
import app.rx2.RequestHelper
import app.user.UserRouter
import cn.garbevel.common.base.LifecycleHolder
import cn.garbevel.common.bean.AutoJump
import cn.garbevel.common.bean.ShareInfo
import cn.garbevel.common.bean.album.ProductAlbumArgBean
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean
import cn.garbevel.common.share.ShareWidget
import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.album.ProductMainActivity
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.scheduling.IoTask
import java.util.HashMap

/**
 * 影集预览
 */
class AlbumPreviewPresenter(context: Context?, lifecycle: Lifecycle?) : LifecycleHolder(context, lifecycle) {
    // 处理影集制作状态
    fun handleMakeState(makeState: Int?) {
        // MAKING (0) and CANCEL (1) both track "making". SUCCESS (2) tracks "makeSuccess" and FAIL
        // (3) tracks "makeFail", and each of those two then calls notifyAlbumComplete. Null or any
        // other value tracks nothing. In every case the context is cast to Activity and finished,
        // so a non-Activity context throws ClassCastException.
        if (makeState == null || makeState != MAKE_STATE_ALBUM_MAKING) {
            if (makeState == null || makeState != MAKE_STATE_ALBUM_CANCEL) {
                if (makeState == null || makeState != MAKE_STATE_ALBUM_SUCCESS) {
                    // 影集发布失败
                    if (makeState != null && makeState == MAKE_STATE_ALBUM_FAIL) {
                        trackPageClick("makeFail")
                        notifyAlbumComplete()
                    }
                } else {
                    trackPageClick("makeSuccess")
                    notifyAlbumComplete()
                }
            } else {
                trackPageClick("making")
            }
        } else {
            trackPageClick("making")
        }
        (context as Activity).finish()
    }

    fun fetchDraftThenMake(artArgBean: ProductSubsectionEntryArgBean?, makeState: Int?) {
        if (artArgBean == null) {
            return
        }
        // A null bean returns before the dialog appears. The dialog is dismissed in
        // openProductPage or on DraftFetchCallback's failure paths.
        ToastProgressDialog.showLoading(context)
        RequestHelper.subscribeEmitter<Any>(lifecycle, DraftLoadTask(artArgBean, this, makeState))
    }

    /**
     * Loads the local draft first. Only if that fails does onResult() fetch from the server, passing this
     * task so DraftSaveTask can finish through the same openProductPage.
     */
    class DraftLoadTask(private val bean: ProductSubsectionEntryArgBean, private val presenter: AlbumPreviewPresenter, private val makeState: Int?) : IoTask<Any>() {
        override fun doInBackground(): Any {
            var success = false
            // No local draft for albumId gives false, and onResult then falls back to the server.
            // A found draft is published to DraftDataLiveData before returning true.
            val data = DraftRepository.loadLocalDraft(bean.albumId)
            if (data != null) {
                DraftDataLiveData.getInstance().setDraftDataValue(data)
                success = true
                if (data.getMedia() != null) {
                    val msg = String.format("修改影集---> 本地草稿方式,素材数目: %d", data.getMedia().size)
                    XngLogger.e("MediaSize", msg)
                    AlbumReporter.report(bean.albumId.toString(), "info", msg)
                }
            }
            return success
        }

        override fun onResult(o: Any?) {
            // doInBackground() always returns a Boolean, so this cast does not fail.
            val success: Boolean = o as Boolean
            if (success) {
                openProductPage()
            } else {
                DraftRepository.fetchDraft(bean.id, bean.albumId, DraftFetchCallback(presenter, bean, this))
            }
        }

        private fun openProductPage() {
            // The same end point for the local and server paths: it closes the dialog and starts
            // the product page with isJumpDraftEntry set, then cancels the album produce and
            // finishes through handleMakeState with the stored makeState.
            ToastProgressDialog.dismissInstance()
            val argBean = ProductAlbumArgBean()
            argBean.subjectID = bean.subjectID
            argBean.subjectName = bean.subjectName
            argBean.isJumpDraftEntry = true
            ProductMainActivity.Starter.start(contextOf(presenter), argBean)
            DraftDataManager.getInstance().cancelAlbumProduce(bean.albumId)
            presenter.handleMakeState(makeState)
        }

        companion object {
            /**
             * A companion object can reach its class's private members, so this lets DraftSaveTask
             * call openProductPage.
             */
            fun launchProduct(task: DraftLoadTask) {
                task.openProductPage()
            }
        }

    }

    fun showShareDialog(shareInfo: ShareInfo?) {
        if (shareInfo == null) {
            return
        }
        val activity = context as Activity
        ShareWidget.showShareDialog(activity, lifecycle, shareInfo, UserRouter.getUserId(), "albumPreviewPage", "", "", "", false)
                .setOnDismissListener(ShareDismissListener(this))
        // The false posted here and the true posted by ShareDismissListener bracket the dialog.
        postPlayState(false)
    }

    companion object {
        private const val MAKE_STATE_ALBUM_MAKING = 0
        private const val MAKE_STATE_ALBUM_CANCEL = 1
        private const val MAKE_STATE_ALBUM_SUCCESS = 2
        private const val MAKE_STATE_ALBUM_FAIL = 3
        fun postPlayState(state: Boolean) {
            LiveEventBus.get<Any>("ALBUM_SWICH_PLAY_STATE").post(state)
        }

        /**
         * Both accessors use !!, so a null presenter throws NullPointerException.
         */
        fun contextOf(p: AlbumPreviewPresenter?): Context {
            return p!!.context
        }

        fun lifecycleOf(p: AlbumPreviewPresenter?): Lifecycle {
            return p!!.lifecycle
        }

        // 影集发布完成
        private fun notifyAlbumComplete() {
            val autoJump = AutoJump()
            autoJump.index = 1
            autoJump.childIndex = 1
            LiveEventBus.get<Any>("tab_change").post(autoJump)
            LiveEventBus.get<Any>("album_produce_complete").post(true)
        }

        fun trackPageClick(name: String) {
            // Any exception is logged and swallowed, so a tracking failure cannot stop
            // handleMakeState from finishing the activity.
            try {
                val dic = HashMap<String, String>()
                dic["page"] = "albumPreviewPage"
                dic["type"] = "button"
                dic["name"] = name
                CollectManager.trackEvent("click", dic)
            } catch (e: Exception) {
                xLog.e("StaticSubsectionRenderUtil", "pageUV---$name---$e")
            }
        }
    }
}
