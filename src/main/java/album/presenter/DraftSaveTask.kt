/*
 * Stores a draft fetched from the server, then opens the product page. doInBackground attaches the
 * topic and public state, saves the draft, publishes it to DraftDataLiveData and logs its media
 * count. onResult reuses DraftLoadTask's openProductPage, so both load paths finish the same way.
 */
package album.presenter

import album.presenter.AlbumPreviewPresenter.DraftLoadTask
import android.text.TextUtils
import app.draft2.AlbumReporter
import app.draft2.DraftRepository
import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.common.bean.album.PlayDetailBean
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean
import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData
import kotlinx.coroutines.scheduling.IoTask
import java.util.ArrayList

class DraftSaveTask(private val data: FetchDraftData, private val bean: ProductSubsectionEntryArgBean, private val task: DraftLoadTask) : IoTask<Any>() {
    override fun doInBackground(): Any {
        var success = false
        val draftData = data.data
        val topicBeanList = ArrayList<PlayDetailBean.PlayerDetail.TopicBean>()
        // The list holds one topic built from subjectName and subjectID, or none when subjectName
        // is null or empty.
        if (!TextUtils.isEmpty(bean.subjectName)) {
            val topicBean = PlayDetailBean.PlayerDetail.TopicBean(bean.subjectName, bean.subjectID)
            topicBeanList.add(topicBean)
        }
        DraftRepository.setPublishInfo(draftData, bean.publicState, topicBeanList)
        DraftRepository.saveDraft(draftData)
        DraftDataLiveData.getInstance().setDraftDataValue(draftData)
        // Reached only after saveDraft returns, so a completed run yields true.
        success = true
        if (draftData.media != null) {
            val msg = String.format("修改影集---> 获取服务端数据方式,素材数目: %d", draftData.media.size)
            XngLogger.e("MediaSize", msg)
            AlbumReporter.report(bean.albumId.toString(), "info", msg)
        }
        return success
    }

    /**
     * The product page opens whatever value doInBackground() returned.
     */
    override fun onResult(o: Any?) {
        var o: Boolean? = o as Boolean?
        DraftLoadTask.launchProduct(task)
    }
}
