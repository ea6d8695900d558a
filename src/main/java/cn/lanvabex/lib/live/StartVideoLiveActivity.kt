/*
 * Builds the camera start page: it binds the info and camera view models to the layout, hands the
 * info container and the whole binding to two view classes, then loads the type list. A
 * cover-change signal from the info view model opens the image picker. The cropped picture returns
 * through onActivityResult under request code 999 and is uploaded by the info view model behind a
 * progress toast.
 */
package cn.lanvabex.lib.live

import android.content.Intent
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.databinding.ActivityStartVideoLiveBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.live.view.StartLiveInfoContainerView
import cn.lanvabex.lib.live.view.StartVideoLiveView
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel
import cn.lanvabex.lib.live.viewmodel.StartVideoLiveViewModel
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean

/** The camera start page: cover, title and type, camera options, then the anchor room (StartVideoLiveView). */
class StartVideoLiveActivity : LiveBaseActivity<ActivityStartVideoLiveBinding>() {

    private val infoViewModel by lazy { createViewModel(LiveInfoContainerViewModel::class.java) }

    override fun createBinding() = ActivityStartVideoLiveBinding.inflate(layoutInflater)

    override fun onContentReady() {
        SystemBarUtils.setStatusBarTransparent(this, false)
        // The info container built below also gets 0, so the view model and the container use the
        // same page type.
        infoViewModel.pageType = 0
        binding.infoViewModel = infoViewModel
        binding.startVideoLiveViewModel = createViewModel(StartVideoLiveViewModel::class.java)
        StartLiveInfoContainerView(this, binding.infoContainer, 0)
        StartVideoLiveView(this, binding)
        // Only a signal whose content has not been handled opens the picker, so the same signal
        // seen again does not open it twice.
        infoViewModel.changeCoverSignal.observe(this) { if (it.getContentIfNotHandled() != null) setCover() }
        infoViewModel.loadTypeList(this)
    }

    override fun onResume() {
        super.onResume()
        createViewModel(StartVideoLiveViewModel::class.java).triggerResume()
    }

    /** Opens the picker for a 5:4 cover; the result is uploaded in onActivityResult. */
    fun setCover() {
        ImagePicker().doCrop(5, 4, 800, 640).start(this, 999)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val images = data?.getParcelableArrayListExtra<ImageBean>(ImagePicker.INTENT_RESULT_DATA)
        // A cancelled pick (null data) or an empty result does nothing; only the first image is
        // uploaded.
        if (requestCode == 999 && !images.isNullOrEmpty()) {
            ToastProgressDialog.show(this, "正在加载中", false)
            infoViewModel.uploadCover(images[0].imagePath)
        }
    }
}
