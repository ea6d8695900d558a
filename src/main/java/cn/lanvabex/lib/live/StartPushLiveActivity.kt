/*
 * Drives the pre-broadcast setup screen: it builds the info and push view models, optionally seeds
 * them with an AnchorReservation from the intent, and hands the binding to
 * StartLiveInfoContainerView and StartPushLiveView. A change-cover signal opens an image picker
 * with crop settings 5, 4, 800, 640, and the picker's result under request code 999 uploads the
 * first image as the cover. Three fields track timing for analytics: resume time gives the page
 * stay reported on pause, pick start time gives the picker duration reported on return, and
 * pickingPhoto suppresses the stay report while the picker covers the page. Back presses go to the
 * push view model instead of closing.
 */
package cn.lanvabex.lib.live

import android.content.Intent
import android.text.format.DateUtils
import helper.log.error.util.ErrorLogger
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.databinding.ActivityStartPushLiveBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.live.bean.AnchorReservation
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.view.StartLiveInfoContainerView
import cn.lanvabex.lib.live.view.StartPushLiveView
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel
import cn.lanvabex.lib.live.viewmodel.StartPushLiveViewModel
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean

/**
 * Des：开始设置的开播页面逻辑
 */
class StartPushLiveActivity : LiveBaseActivity<ActivityStartPushLiveBinding>() {

    /**
     * Kept so its countdown can be cancelled in onDestroy.
     */
    private var pushLiveView: StartPushLiveView? = null

    private val infoContainerViewModel by lazy { createViewModel(LiveInfoContainerViewModel::class.java) }

    /**
     * Set when the picker opens and used on return to measure time spent choosing.
     */
    private var pickStartTimeMillis: Long = 0

    /**
     * Set on every resume so onPause can compute how long the page stayed visible.
     */
    private var resumeTimeMillis: Long = 0

    private var pickingPhoto: Boolean = false//是否在选择照片，onResume时重置

    override fun onContentReady() {
        SystemBarUtils.setStatusBarTransparent(this, false)
        binding.also { binding ->

            val infoModel = createViewModel(LiveInfoContainerViewModel::class.java)
            // The value 1 is also passed to StartLiveInfoContainerView below.
            infoModel.pageType = 1
            infoModel.reservation =
                intent.getSerializableExtra("reservation") as? AnchorReservation
            binding.infoViewModel = infoModel

            binding.startPushLiveViewModel = createViewModel(StartPushLiveViewModel::class.java)
            StartLiveInfoContainerView(
                this,
                binding.infoContainer,
                1
            )
            pushLiveView = StartPushLiveView(this, binding)
            infoContainerViewModel.changeCoverSignal.observe(this) {
                // Opens the picker only for signals not yet marked handled.
                if (!it.hasBeenHandled()) {
                    openImagePicker(this)
                }
            }

            infoContainerViewModel.loadTypeList(this)
        }
    }

    override fun createBinding() = ActivityStartPushLiveBinding.inflate(layoutInflater)

    fun isOpenActivityCollect(): Boolean {
        return true
    }

    fun isStatusBarDefaultEnable(): Boolean {
        return false
    }

    /**
     * Lets other code mark a picking session; onResume clears the flag again.
     */
    fun setPickingPhoto(value: Boolean) {
        pickingPhoto = value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Integer division truncates, so 1,500 ms becomes 1 second, while 900 ms becomes 0 and is
        // not reported.
        val pickTimeSecond =
            (System.currentTimeMillis() - pickStartTimeMillis) / DateUtils.SECOND_IN_MILLIS
        // Computed for any returned result, not only the picker's code.
        if (pickTimeSecond > 0) {
            val staticBean = LiveStaticUtil.PushLiveStaticBean(
                "choosePhotoInLiveStreamingPage", null, pickTimeSecond.toString(), null, null
            )
            LiveStaticUtil.reportPushLive("leave_page", staticBean)
        }
        // The code 999 matches the one passed to the picker in openImagePicker.
        if (requestCode == 999 && data != null) {
            //从相机或者相册返回
            try {
                val imgBeens = data.getParcelableArrayListExtra<ImageBean>(
                    ImagePicker.INTENT_RESULT_DATA
                )

                // A missing extra makes !! throw, and the catch below logs it.
                if (imgBeens!!.isNotEmpty()) {
                    // Only the first chosen image becomes the cover.
                    val imgData = imgBeens[0]
                    ToastProgressDialog.show(this, "正在加载中", false)
                    infoContainerViewModel.uploadCover(imgData.imagePath)
                }
            } catch (e: Exception) {
                ErrorLogger.logError("custom service Activity:", e, "StartPushLiveActivity")
            }
        }
    }

    override fun onBackPressed() {
        // Skips the default back behaviour; the push view model's triggerHide decides what a back
        // press does.
        createViewModel(StartPushLiveViewModel::class.java).triggerHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown held by the push view so it does not outlive the activity.
        pushLiveView?.cancelCountDown()
    }

    override fun onPause() {
        super.onPause()
        // While the picker covers the page, the stay time is not reported, because the picker time
        // is reported separately in onActivityResult.
        if (!pickingPhoto) {
            // A page resumed 4.7 seconds earlier reports a stay of 4.
            val stayTimeSecond = (System.currentTimeMillis() - resumeTimeMillis) / DateUtils.SECOND_IN_MILLIS
            if (stayTimeSecond > 0) {
                val staticBean = LiveStaticUtil.PushLiveStaticBean(
                    "liveStreamingPage", null, stayTimeSecond.toString(), null, null
                )
                LiveStaticUtil.reportPushLive("leave_page", staticBean)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the picker resumes this activity, so the flag is cleared and a new stay
        // period begins.
        pickingPhoto = false
        resumeTimeMillis = System.currentTimeMillis()
        val staticBean = LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", null, null, null, null)
        LiveStaticUtil.reportPushLive("enter_page", staticBean)
    }

    companion object {

        private fun openImagePicker(activity: StartPushLiveActivity) {
            // The start time and the flag are set before the picker starts, so the onPause it
            // triggers already sees pickingPhoto as true.
            activity.pickStartTimeMillis = System.currentTimeMillis()
            LiveStaticUtil.reportEnterChoosePhotoPage()
            activity.pickingPhoto = true
            // Both pairs of crop settings share the 5:4 ratio (800 by 640).
            ImagePicker()
                .doCrop(5, 4, 800, 640)
                .start(activity, 999)
        }

    }

}
