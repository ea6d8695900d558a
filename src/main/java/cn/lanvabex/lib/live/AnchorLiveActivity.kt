/*
 * Hosts the anchor's live room, reached through the /live/anchor route or AnchorLiveStarter, which
 * passes the live id in an extra. onContentReady binds AnchorLiveViewModel, stores the id as a
 * string and asks for audio, camera and storage permissions. startLive observes the live info
 * result, shows loading and fetches the info. applyLiveInfo builds the common view and the video
 * or audio view before joining RTC. Lifecycle callbacks pause and resume pushing and the state
 * reporter, and ReportManager runs from startLive until onStop.
 */
package cn.lanvabex.lib.live

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.databinding.ActivityAnchorLiveBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.arch.livedata.LiveDataCombiner
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.reporter.LiveStateReporter
import cn.lanvabex.lib.live.view.AnchorAudioLiveView
import cn.lanvabex.lib.live.view.AnchorLiveCommonView
import cn.lanvabex.lib.live.view.AnchorVideoLiveView
import cn.lanvabex.lib.live.viewmodel.AnchorLiveViewModel
import cn.lanvabex.lib.report.ReportManager
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/live/anchor")
class AnchorLiveActivity : LiveBaseActivity<ViewDataBinding>() {

    object AnchorLiveStarter {

        @JvmStatic
        fun start(context: Context, liveId: Long) {
            val i = Intent(context, AnchorLiveActivity::class.java)
            i.putExtra("liveid_key", liveId)
            // NEW_TASK lets start be called with a non-Activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }
    }

    private val viewModel by lazy {
        createViewModel(AnchorLiveViewModel::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return ActivityAnchorLiveBinding.inflate(layoutInflater)
    }

    override fun onContentReady() {
        SystemBarUtils.setStatusBarTransparent(this, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (binding as ActivityAnchorLiveBinding).setAnchorViewModel(viewModel)
        // 获取直播间ID
        viewModel.setLiveId(intent.getLongExtra("liveid_key", 0L).toString())

        // 申请录音、相机和存储权限
        PermissionUtils.requestPermissions(
            this, arrayOf(
                "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ), PermissionCallback(this)
        )
    }

    override fun onBackPressed() {
        // super is not called, so a back press does not finish the activity here, and leaving the
        // room is handed to the view model.
        viewModel.notifyRoomLeft()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pausePush()
        LiveStateReporter.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumePush()
        viewModel.notifyPush()
        LiveStateReporter.resume()
    }

    override fun onStop() {
        super.onStop()
        ReportManager.stopReport()
    }

    private val commonView by lazy {
        AnchorLiveCommonView(this, binding as ActivityAnchorLiveBinding)
    }

    /**
     * 开始的流程
     *
     * 观察直播间信息，并请求最新的直播间信息
     */
    fun startLive() {
        // A missing extra was stored as "0", which still parses here, so the fetch runs with id 0.
        // Only a null or non-numeric id skips the whole block.
        viewModel.getLiveId()?.toLongOrNull()?.let { liveId ->
            LiveDataCombiner.observe(viewModel.getLiveInfoResult(), this, LiveInfoObserver(this))
            ToastProgressDialog.showLoading(this)
            viewModel.fetchLiveInfo(liveId)
            ReportManager.startReport(liveId)
        }
    }

    /**
     * 应用直播间的信息，并且按推流类型打开对应的直播界面
     */
    fun applyLiveInfo(liveInfoBean: LiveInfoBean) {
        // The id from the view model replaces whatever the bean carried, so commonView and joinRtc
        // see the same id.
        liveInfoBean.liveId = viewModel.getLiveId()
        commonView.onLiveInfoChanged(liveInfoBean)

        // push_type 0 opens the video view and 1 the audio view. Any other value opens neither,
        // but RTC and the like timer still start.
        if (liveInfoBean.push_type == 0) {
            AnchorVideoLiveView(this, binding as ActivityAnchorLiveBinding, viewModel.getLiveId() ?: "").setupViews()
        } else if (liveInfoBean.push_type == 1) {
            AnchorAudioLiveView(this, binding as ActivityAnchorLiveBinding, viewModel.getLiveId() ?: "").setupViews()
        }

        viewModel.joinRtc(liveInfoBean.liveId)
        viewModel.startLikeTimer()
    }
}
