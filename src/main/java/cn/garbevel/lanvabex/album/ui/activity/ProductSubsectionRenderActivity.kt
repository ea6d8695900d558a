/*
 * Runs the preview screen for a product being made in subsections. It reads a
 * ProductSubsectionEntryArgBean from the launching intent, passes it to a view model and embeds
 * PlayerSubsectionRenderFragment in the video container. Two LiveData streams drive the screen:
 * wait progress fills the loading bar and percent label, and the integer make state (0 to 3)
 * switches between a loading overlay, playback, a share dialog and a failure panel. The make state
 * also decides what the bottom buttons, back, pause, resume and destroy do. The companion helpers
 * take the activity as an explicit argument so observers can call them.
 */
package cn.garbevel.lanvabex.album.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.garbevel.common.arouter.user.UserRouter
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean
import cn.garbevel.common.task.AsyncExecutor
import cn.garbevel.common.share.ShareManager
import cn.garbevel.lanvabex.album.R
import cn.garbevel.lanvabex.album.bean.ProductSubsectionRenderViewModel
import cn.garbevel.lanvabex.album.widget.dialog.ProductionShareDialog
import cn.garbevel.lanvabex.album.presenter.ProductSubsectionRenderPresenter
import cn.garbevel.lanvabex.album.ui.fragments.PlayerSubsectionRenderFragment
import cn.garbevel.lanvabex.album.ui.widget.subsectionrender.PlayerSubsectionRenderControlView
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import cn.lanvabex.lib.widget.floatingwindow.FloatingWindowManager
import cn.lanvabex.lib.widget.floatingwindow.MyProgressView
import xyz.doikki.videoplayer.player.VideoViewManager
import kotlinx.android.synthetic.main.activity_product_subsection_render.*
import java.util.concurrent.TimeUnit

class ProductSubsectionRenderActivity : BaseActivity(), View.OnClickListener,
        PlayerSubsectionRenderControlView.ControlListener {

    /**
     * Created in initView and reached only through ?. calls, so any action that arrives before
     * initView is dropped, not failed.
     */
    private var presenter : ProductSubsectionRenderPresenter ? = null

    /**
     * Built on the first modify tap in state 0 or 1 and reused after that; onResume checks whether
     * it is showing before it resumes playback.
     */
    private var cancelDialog : ConfirmDialog? = null

    /**
     * The share dialog, built once the make state reaches 2; while it is showing, onPlaying pauses
     * at once and onResume does not restart playback.
     */
    private var progressDialog :  ProductionShareDialog? = null

    /**
     * Lazy, so the ViewModelProviders lookup runs on first access, after the activity exists, and
     * the same view model instance returns across configuration changes.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(ProductSubsectionRenderViewModel::class.java) }

    override fun getContentLayout(): Int {
        return R.layout.activity_product_subsection_render
    }

    override fun getPageName(): String {
        return "albumPreviewPage"
    }

    //日志相关参数
    override fun setCollectData(): MutableMap<String, String>? {
        // Builds the logging parameters; from_page and from_position are added only when
        // non-empty, so fromPage "home" with an empty fromPosition yields just
        // page=albumPreviewPage and from_page=home.
        val result = mutableMapOf<String, String>()
        result["page"] = pageName

        if (!TextUtils.isEmpty(mTransmitModel.fromPage)) {
            result["from_page"] = mTransmitModel.fromPage!!
        }
        if (!TextUtils.isEmpty(mTransmitModel.fromPosition)) {
            result["from_position"] = mTransmitModel.fromPosition!!
        }

        return result
    }

    override fun initView(bundle: Bundle?) {
        // Bound to this activity's lifecycle; initDate attaches the player fragment only when this
        // is non-null, so it must run before initDate.
        presenter = ProductSubsectionRenderPresenter(this,this.lifecycle)
        backIv.setOnClickListener(this)
        bottomLeftBtn.setOnClickListener(this)
        bottomRightBtn.setOnClickListener(this)
        productionFailCustomerServiceBtn.setOnClickListener(this)
    }

    override fun initDate(bundle: Bundle?) {
        // A launch with no bean (launch with a null bean) closes at once, and the return keeps the
        // cast below from seeing null.
        if (null == intent.getSerializableExtra("intent_key_arg")) {
          finish()
          return
        }

        viewModel.setPlayData(intent.getSerializableExtra("intent_key_arg") as ProductSubsectionEntryArgBean)

        // If no player is registered under this tag, the state is reset to 0 so waiting starts
        // over; otherwise the view model keeps its state. The tag must match the one released in
        // onDestroy character for character.
        if (null == VideoViewManager.instance().get("ProductSubsectionRenderPlayerFragemnt")) {
            viewModel.setMakeState(0)
        }

        viewModel.registLiveEventBus(this)
        // The observers attach after setMakeState, so the latest value reaches them as soon as the
        // activity is active.
        viewModel.waitProgress.observe(this, ProgressStateObserver<Int>(mode = 0,owner = this))
        viewModel.waitTimeThan30.observe(this, Observer<Boolean> {
            // The !! throws if null is ever posted to waitTimeThan30.
            showAfter30Guide(this,it!!)
        })
        viewModel.makeState.observe(this, ProgressStateObserver<Int>(mode = 1,owner = this))
        // Must run before fragEntryData is read below.
        viewModel.setFragEntryData()
        presenter?.let {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            var fcm = viewModel.fragEntryData
            try {
                // Reuses a fragment already restored under its class-name tag, so recreation never
                // adds a second one; arguments are set only on a new fragment.
                val fragment = fragmentManager.findFragmentByTag(PlayerSubsectionRenderFragment::class.java.simpleName) as? PlayerSubsectionRenderFragment
                    ?: PlayerSubsectionRenderFragment().apply {
                        arguments = Bundle().apply { putSerializable("key_data", fcm) }
                    }
                // Set on every pass, because a restored fragment still holds no listener for this
                // new activity instance.
                fragment.setControlListener(this@ProductSubsectionRenderActivity)
                if (fragment.isAdded) {
                    transaction.show(fragment)
                } else {
                    transaction.add(R.id.videoContainer, fragment, fragment.javaClass.simpleName)
                }
                // Commits even after the state has been saved, accepting that the change may be
                // lost.
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                // On failure the screen stays open with no player; only the log records it.
                Log.e("ProductSubsectionRenderActivity", "addFragment error:" + e)
            }
        }
    }

    override fun onClick(v: View?) {

        when(v){
            backIv -> {
                onBackPressed()
            }
            // Opens customer service, then runs the same state-dependent back handling as the back
            // arrow.
            productionFailCustomerServiceBtn -> {
                UserRouter.openCustomerService()
                onBackPressed()
            }
            bottomRightBtn -> {
                // This flag is set only by state 2, after which the right button shares instead of
                // modifying.
                if (viewModel.isShareForBottomRightBtn) {
                    presenter?.logClick("share", true)
                    presenter?.share(viewModel.shareInfo)
                    return
                }

                // In states 0 and 1 the user must confirm, since modifying cancels the current
                // making; any other state modifies straight away.
                when(viewModel.makeState.value){
                    0,
                    1 -> {
                        presenter?.logClick("modify", true)
                        // The dialog is built once, but its buttons, cancelable flag and dismiss
                        // listener are set again on every show, and playback is paused while it is
                        // open.
                        if(cancelDialog==null){
                            cancelDialog = ConfirmDialog(this, "", "修改会取消当前制作，是否继续？")
                        }
                        cancelDialog?.let {
                            with(it) {
                                setCancelable(false)
                                setNegativeButton("再等一下",ResumeWaitClickListener(it))
                                setPositiveButton("修改",ModifyClickListener(it,this@ProductSubsectionRenderActivity))
                                setTitleVisible(false)
                                setOnDismissListener(DismissListener(this@ProductSubsectionRenderActivity))
                                show()
                                presenter?.setPlaying(false)
                            }
                        }

                    }
                    else -> {
                        presenter?.modify(viewModel.entryArgBean,viewModel.makeState.value)
                    }
                }
            }
            bottomLeftBtn ->{
                // Unlike the right button, this one modifies with no confirmation, in every state.
                presenter?.logClick("modify", true)
                presenter?.modify(viewModel.entryArgBean,viewModel.makeState.value)
            }
        }
    }

    override fun onPlayClick(v: View?) {
        // Each control callback here only logs.
        presenter?.logClick("play", true)
    }

    override fun onSeek(p: Long) {
        presenter?.logClick("slide", true)
    }

    override fun onPlaying() {
        // Playback has begun, so loading ends; if the share dialog is up, playback is paused
        // straight away so the video does not run behind it.
        viewModel.endLoading()
        val progressVisable  = progressDialog?.isShowing()?:false
        if(progressVisable){
            presenter?.setPlaying(false)
        }
    }

    override fun onBuffering() {
        // Buffering starts the loading state again; onPlaying ends it.
        viewModel.startLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to ShareManager so a share flow started from the dialog can
        // finish.
        ShareManager.getInstance().onActivityResult(requestCode,resultCode,data)
    }

    override fun onBackPressed() {
        // Super is not called, so whether the screen closes depends wholly on the presenter and
        // the current make state.
        presenter?.handleBackPressed(viewModel.makeState.value)
    }

    /**
     * Lets the companion helpers reach the private lazy view model.
     */
    private fun requireViewModel():ProductSubsectionRenderViewModel{
        return viewModel
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, which is why onResume restarts waiting in state 0.
        viewModel.finishEndWait()
        viewModel.finishEndLoading()
    }

    override fun onPause() {
        super.onPause()
        // Only state 1 has playback to pause here.
        if(viewModel.makeState.value==1){
            presenter?.setPlaying(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // State 0 refreshes progress and restarts waiting. State 1 resumes playback only when
        // neither dialog is showing; a dialog that was never built counts as not showing. With no
        // share dialog and a showing cancel dialog, show goes true, then false, and playback stays
        // paused.
        when( viewModel.makeState.value){
            0 -> {
                viewModel.updateWaitProgress()
                viewModel.startWait()
            }
            1 -> {
                var show = progressDialog?.let {
                    !it.isShowing()
                }?:true
                if(show){
                    show  = cancelDialog?.let {
                        !it.isShowing()
                    }?:true
                }
                if(show){
                    presenter?.setPlaying(true)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses both dialogs so neither outlives the window.
        cancelDialog?.dismiss()
        progressDialog?.dismiss()
        presenter?.let {
            // Only states 2 and 3 dismiss the floating window and release the tagged player. In
            // states 0 and 1 the player stays registered, which is the check initDate makes on the
            // next launch.
            when(viewModel.makeState.value){
                2 -> {
                    FloatingWindowManager.getInstance().dismiss()
                    VideoViewManager.instance().releaseByTag("ProductSubsectionRenderPlayerFragemnt")
                }
                3 -> {
                    FloatingWindowManager.getInstance().dismiss()
                    VideoViewManager.instance().releaseByTag("ProductSubsectionRenderPlayerFragemnt")
                }
            }
        }

    }

    companion object {

        @JvmStatic
        fun launch(context: Context, bean: ProductSubsectionEntryArgBean?){
            val intent = Intent(context, ProductSubsectionRenderActivity::class.java)
            if (null != bean) {
                val transmitModel = bean.mTransmitModel
                if (null != transmitModel) {
                    setTransmitIntent(intent, transmitModel)
                }
                intent.putExtra("intent_key_arg", bean)
            }

            context.startActivity(intent)
        }

        fun updateLoadingProgress(activity: ProductSubsectionRenderActivity, value: Int) {
            // Works only while the overlay is not GONE. A value of 42 sets the bar to 42 and the
            // label to "42%", then posts ProgressRunnable 500 ms later, bound to the activity
            // lifecycle.
            val container = activity.findViewById<FrameLayout>(R.id.prviewLoadingContainer)
            if (container.visibility != View.GONE) {
                activity.findViewById<MyProgressView>(R.id.prviewLoadingMpv).setProgress(value)
                val progressTv = activity.findViewById<TextView?>(R.id.tvProgress)
                progressTv?.text = (value.toString() + "%")
                AsyncExecutor.runDelayed(activity.lifecycle, ProgressRunnable(activity), 500, TimeUnit.MILLISECONDS)
            }
        }

        fun showAfter30Guide(activity: ProductSubsectionRenderActivity, show: Boolean) {
            // True swaps the before-30 panel for the after-30 panel and reveals the guide; false
            // only makes the before-30 panel visible. Both do nothing once the overlay is GONE.
            val container = activity.findViewById<FrameLayout>(R.id.prviewLoadingContainer)
            if (container.visibility != View.GONE) {
                if (show) {
                    val before30Container = activity.findViewById<LinearLayout>(R.id.prviewLoadingbefore30Container)
                    before30Container.visibility = View.GONE
                    val after30Container = activity.findViewById<LinearLayout>(R.id.prviewLoadingafter30Container)
                    after30Container.visibility = View.VISIBLE
                    val guilder = activity.findViewById<FrameLayout>(R.id.previewLoadingGuideView)
                    guilder.visibility = View.VISIBLE
                } else {
                    val before30Container = activity.findViewById<LinearLayout>(R.id.prviewLoadingbefore30Container)
                    before30Container.visibility = View.VISIBLE
                }
            }
        }

        fun applyMakeState(activity: ProductSubsectionRenderActivity, state: Int) {
            // Called by the make-state observer, with UI changes grouped by state value.
            when (state) {
                0 -> {
                    // State 0 starts waiting, shows the overlay, hides the top label and fills the
                    // template name into the hint text.
                    activity?.requireViewModel()?.startWait()
                    val container = activity?.findViewById<FrameLayout?>(R.id.prviewLoadingContainer)
                    container?.visibility = View.VISIBLE
                    activity?.topProductionTv?.visibility = View.GONE
                    val progressBar = activity?.findViewById<MyProgressView?>(R.id.prviewLoadingMpv)
                    val textProgressTv = activity?.findViewById<TextView?>(R.id.prviewLoadingTv)
                    textProgressTv?.text = String.format("选中的“%s”模板支持边做边看", activity?.requireViewModel()?.tplName)
                }
                1 -> {
                    activity?.let { activity ->
                        activity.findViewById<MyProgressView>(R.id.prviewLoadingMpv).setProgress(100)
                        val progressTv = activity.findViewById<TextView?>(R.id.tvProgress)
                        progressTv?.text = "100%"
                        val container = activity.findViewById<FrameLayout?>(R.id.prviewLoadingContainer)
                        container?.visibility = View.GONE
                        val guilderView = activity.findViewById<FrameLayout?>(R.id.previewLoadingGuideView)
                        guilderView?.visibility = View.GONE
                        activity.topProductionTv?.visibility = View.VISIBLE
                        activity.requireViewModel().endWait()
                        activity.requireViewModel().startLoading()
                    }
                }
                2 -> {
                    activity?.let { activity ->
                        val container = activity.findViewById<FrameLayout?>(R.id.prviewLoadingContainer)
                        container?.visibility = View.GONE
                        val guilderView = activity.findViewById<FrameLayout?>(R.id.previewLoadingGuideView)
                        guilderView?.visibility = View.GONE
                        activity.requireViewModel().isShareForBottomRightBtn = true
                        activity.bottomRightBtn.setBackgroundResource(R.drawable.shape_green_btn)
                        activity.bottomRightBtn.text = "分享"
                        activity.bottomLeftBtn.visibility = View.VISIBLE
                        activity.topProductionTv?.visibility = View.GONE
                        activity.cancelDialog?.dismiss()
                        if (null == activity.progressDialog) {
                            activity.progressDialog = ProductionShareDialog(activity)
                        }
                        activity.progressDialog?.let {
                            it.setCancelable(false)
                            it.setOnDismissListener(ShareDismissListener(activity))
                            it.setShareActionListener(ShareActionListener(activity))
                            val container = activity.findViewById<FrameLayout?>(R.id.prviewLoadingContainer)
                            container?.visibility = View.GONE
                            it.show()
                            activity.presenter?.setPlaying(false)
                        }
                    }
                }
                3 -> {
                    activity?.let { activity ->
                        val container = activity.findViewById<FrameLayout?>(R.id.prviewLoadingContainer)
                        container?.visibility = View.GONE
                        val guilderView = activity.findViewById<FrameLayout?>(R.id.previewLoadingGuideView)
                        guilderView?.visibility = View.GONE
                        activity.topProductionTv?.visibility = View.GONE
                        activity.cancelDialog?.dismiss()
                        activity.progressDialog?.dismiss()
                        val failContainer = activity.findViewById<FrameLayout>(R.id.productionFailContainer)
                        failContainer.visibility = View.VISIBLE
                        val failMsg = activity.requireViewModel()?.failMsg
                        if (null != failMsg) {
                            activity.findViewById<TextView>(R.id.productionFailTx).text = failMsg
                        }
                    }
                }
            }
        }
    }

    // mode 0 observes the wait progress, mode 1 observes the make state
    private class ProgressStateObserver<T>(private val mode: Int,private val owner: ProductSubsectionRenderActivity) : Observer<Int?> {

        /**
         * Mode 0 routes values to updateLoadingProgress and mode 1 to applyMakeState; other modes
         * are ignored, and the !! throws on a null value.
         */
        override fun onChanged(t: Int?) {
            when (mode) {
                0 -> {
                    updateLoadingProgress(owner, t!!)
                }
                1 -> {
                    applyMakeState(owner, t!!)
                }
            }
        }

    }

}
