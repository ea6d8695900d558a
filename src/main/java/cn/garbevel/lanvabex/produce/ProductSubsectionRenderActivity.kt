/*
 * Hosts a preview screen for a subsection render job, driven by an integer make state kept in a
 * ProductSubsectionRenderViewModel: 0 is waiting, 1 is making, 2 is finished and 3 is failed.
 * initDate loads the entry bean into the view model and seeds state 0 when no player exists yet
 * under the shared tag. It then observes the view model's LiveData, so every state change flows
 * through applyMakeState, which swaps loading cards, buttons and dialogs. Lifecycle callbacks
 * pause or resume playback through the presenter according to the current state, and clicks go to
 * the presenter for sharing, modifying or going back.
 */
package cn.garbevel.lanvabex.produce

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.log.util.core.Logger
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.task.LifecycleTaskRunner
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.me.CustomServiceActivity
import cn.garbevel.lanvabex.produce.bean.ProductSubsectionEntryArgBean
import cn.garbevel.lanvabex.produce.bean.ProductSubsectionRenderViewModel
import cn.garbevel.lanvabex.produce.dialog.ProgressDialog
import cn.garbevel.lanvabex.produce.fragments.SubsectionRenderFragment
import cn.garbevel.lanvabex.produce.presenter.ProductSubsectionPresenter
import cn.garbevel.lanvabex.produce.widget.subsectionrender.PlayerSubsectionRenderControlView
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import cn.lanvabex.lib.widget.floatingwindow.MyFloatWindowController
import cn.lanvabex.lib.widget.floatingwindow.MyProgressView

import com.bonree.agent.android.engine.external.ActivityInfo
import com.bonree.agent.android.engine.external.MethodInfo
import xyz.doikki.videoplayer.player.VideoViewManager

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Receives clicks for its own buttons and seek, buffering and play callbacks from the player
 * control view through SubsectionListener.
 */
class ProductSubsectionRenderActivity : BaseActivity(), View.OnClickListener,
    PlayerSubsectionRenderControlView.SubsectionListener {

    /**
     * Set in initView; every use is null-safe, so any call made before initView does nothing.
     */
    private var presenter: ProductSubsectionPresenter? = null
    /**
     * Scoped to this activity through ViewModelProviders, so the state and LiveData survive
     * configuration changes.
     */
    private val viewModelLazy by lazy {
        ViewModelProviders.of(this).get(ProductSubsectionRenderViewModel::class.java)
    }
    /**
     * Created on the first entry into state 2 and reused after that.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Created on the first modify click while in state 0 or 1; dismissed when the state reaches 2
     * or 3, and in onDestroy.
     */
    private var modifyDialog: ConfirmDialog? = null

    companion object {
        /**
         * With a null bean no extra is added, so initDate skips setPlayData.
         */
        fun start(context: Context, bean: ProductSubsectionEntryArgBean?) {
            val intent = Intent(context, ProductSubsectionRenderActivity::class.java)
            if (bean != null) {
                if (bean.mTransmitModel != null) {
                    BaseActivity.setTransmitIntent(intent, bean.mTransmitModel)
                }
                // The key must match the one read in initDate, and the bean must be Serializable
                // because it is read back with getSerializableExtra.
                intent.putExtra("intent_key_arg", bean)
            }
            context.startActivity(intent)
        }

        private fun updateMakeState(mActivity: ProductSubsectionRenderActivity, i: Int) {
            mActivity.applyMakeState(i)
        }

        /**
         * Acts only while the loading card is not GONE, so progress values that arrive after state
         * 1 hides the card are ignored. Each accepted value also posts a ProgressHideTask 500 ms
         * later, bound to the activity lifecycle.
         */
        private fun updateWaitProgress2(mActivity: ProductSubsectionRenderActivity, i: Int) {
            val loadLayout = mActivity.findViewById<CardView>(R.id.prviewLoadingContainer)
            if (loadLayout.visibility != View.GONE) {
                var mMyProgressView =
                    mActivity.findViewById<MyProgressView>(R.id.prviewLoadingMpv)
                mMyProgressView.setProgress(i)
                LifecycleTaskRunner.postDelayed(
                    mActivity.lifecycle, ProgressHideTask(mActivity), 500,
                    TimeUnit.MILLISECONDS
                )
            }
        }

        /**
         * A true value swaps the before-30 container for the after-30 container and shows the
         * guide view. A false value only shows the before-30 container and leaves the after-30
         * container as it is.
         */
        private fun updateWaitHint(mActivity: ProductSubsectionRenderActivity, z: Boolean) {
            val loadLayout = mActivity.findViewById<CardView>(R.id.prviewLoadingContainer)
            if (loadLayout.visibility != View.GONE) {
                if (z) {
                    var layout =
                        mActivity.findViewById<LinearLayout>(R.id.prviewLoadingbefore30Container)
                    layout.visibility = View.GONE
                    layout =
                        mActivity.findViewById<LinearLayout>(R.id.prviewLoadingafter30Container)
                    layout.visibility = View.VISIBLE
                    var guide: View =
                        mActivity.findViewById<FrameLayout>(R.id.previewLoadingGuideView)
                    guide.visibility = View.VISIBLE
                } else {
                    val layout = mActivity.findViewById<LinearLayout>(
                        R.id.prviewLoadingbefore30Container
                    )
                    layout.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun applyMakeState(i: Int) {
        when (i) {
            // Starts the wait timer and shows the loading card with its progress started at 24. It
            // fills the hint with the template name from the view model.
            0 -> {//等待制作
                getRenderViewModel().startWait()
                val view =
                    findViewById<CardView>(R.id.prviewLoadingContainer)
                view.visibility = View.VISIBLE
                findViewById<TextView>(R.id.topProductionTv).visibility = View.GONE
                findViewById<MyProgressView>(R.id.prviewLoadingMpv).setStartProgress(24f)
                findViewById<TextView>(R.id.prviewLoadingTv).text = String.format(
                    "选中的“%s”模板支持边做边看", getRenderViewModel().getTplName()
                )
            }
            1 -> {//制作中
                // Progress is pushed to 100 before the card is hidden. Once the card is GONE,
                // updateWaitProgress2 ignores any late values.
                findViewById<MyProgressView>(R.id.prviewLoadingMpv).setProgress(100)
                findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
                findViewById<FrameLayout>(R.id.previewLoadingGuideView).visibility = View.GONE
                findViewById<TextView>(R.id.topProductionTv).visibility = View.VISIBLE
                getRenderViewModel().endWait()
                getRenderViewModel().startLoading()
            }
            // Sets the share flag that onClick checks, so the bottom-right button now shares
            // instead of modifying. A non-cancelable progress dialog is shown, and playback is
            // paused behind it.
            2 -> {//生成结束
                findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
                findViewById<FrameLayout>(R.id.previewLoadingGuideView).visibility = View.GONE
                getRenderViewModel().setShareForBottomRightBtn(true)
                findViewById<Button>(R.id.bottomRightBtn).setBackgroundResource(2131232030)
                findViewById<Button>(R.id.bottomRightBtn).text = "分享"
                findViewById<TextView>(R.id.bottomLeftBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.topProductionTv).visibility = View.GONE
                if (modifyDialog != null) {
                    modifyDialog!!.dismiss()
                }
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(this)
                }
                // The dialog is copied into a local val so Kotlin can smart-cast it, because the
                // property is a mutable var.
                val c1 = progressDialog
                if (c1 != null) {
                    c1.setCancelable(false)
                    c1.setOnDismissListener(ProgressDismissListener(this))
                    c1.setOnCancelClickListener(ProgressCancelClickListener(this))
                    findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
                    c1.show()
                    presenter?.setPlaying(false)
                }
            }
            // Closes both dialogs and shows the failure card. The message text is replaced only
            // when the view model supplies a non-null message; otherwise the layout's text stays.
            3 -> {//生成失败
                findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
                findViewById<FrameLayout>(R.id.previewLoadingGuideView).visibility = View.GONE
                findViewById<TextView>(R.id.topProductionTv).visibility = View.GONE
                if (modifyDialog != null) {
                    modifyDialog!!.dismiss()
                }
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
                findViewById<CardView>(R.id.productionFailContainer).visibility = View.VISIBLE
                getRenderViewModel().getFailMsg()?.let {
                    findViewById<TextView>(R.id.productionFailTx).text = it
                }
            }
        }
    }

    /**
     * Shows the loading state while the player buffers; onSeekStart ends it.
     */
    override fun onBufferingStart() {
        getRenderViewModel().startLoading()
    }

    /**
     * If a player is already registered under the tag, the existing state is kept instead of being
     * reset to 0. onDestroy keeps that player alive in states 0 and 1. The observers use this
     * activity as owner, so they deliver only while it is started and then replay the latest
     * value.
     */
    override fun initDate(bundle: Bundle?) {
        getRenderViewModel().let { viewModel ->
            (intent.getSerializableExtra("intent_key_arg") as? ProductSubsectionEntryArgBean)?.let {
                viewModel.setPlayData(it)
            }
            if (VideoViewManager.instance()
                    .get("ProductSubsectionRenderPlayerFragemnt") == null
            ) {
                viewModel.setMakeState(0)
            }
            viewModel.let { viewModel ->
                viewModel.registLiveEventBus(this)
                viewModel.getWaitProgress().observe(this, Observer {
                    updateWaitProgress2(
                        this,
                        it
                    )
                })
                viewModel.getWaitTimeThan30().observe(this, Observer {
                    updateWaitHint(
                        this,
                        it
                    )
                })
                viewModel.getMakeState().observe(this, Observer { updateMakeState(this, it) })
            }
        }.apply {
            //Fragment 创建加载
            getRenderViewModel().setFragEntryData()

            // The fragment is attached only if the presenter exists at this point. It reads the
            // entry data that setFragEntryData prepared just before.
            presenter?.let {
                supportFragmentManager.beginTransaction().also { fragment ->
                    val fragEntryData = getRenderViewModel().getFragEntryData()
                    // An existing SubsectionRenderFragment found by its simple class name is
                    // reused, and a new one is created only if none is found. Adding it under its
                    // own simple class name lets a later lookup find it. The control listener is
                    // set again on every pass so that a reused fragment reports to this instance.
                    // commitAllowingStateLoss avoids a throw after state is saved, and any other
                    // exception is only logged.
                    try {
                        (supportFragmentManager.findFragmentByTag(SubsectionRenderFragment::class.java.simpleName) as? SubsectionRenderFragment
                            ?: SubsectionRenderFragment.newInstance(fragEntryData)).let {
                            it.setPlayerControlInterface(this@ProductSubsectionRenderActivity)
                            if (it.isAdded) {
                                fragment.show(it)
                            } else {
                                fragment.add(
                                    R.id.fragment_content_lay,
                                    it,
                                    it.javaClass.simpleName
                                )
                            }
                        }
                        fragment.commitAllowingStateLoss()
                    } catch (e: Exception) {
                        Logger.error("addFragment error:", e, "ProductSubsectionRenderActivity")
                    }
                }
            }
        }
    }

    /**
     * Creates the presenter with this activity's lifecycle and routes the four clickable views to
     * onClick.
     */
    override fun initView(bundle: Bundle?) {
        presenter = ProductSubsectionPresenter(this, lifecycle)
        findViewById<ImageView>(R.id.backIv).setOnClickListener(this)
        findViewById<TextView>(R.id.bottomLeftBtn).setOnClickListener(this)
        findViewById<Button>(R.id.bottomRightBtn).setOnClickListener(this)
        findViewById<Button>(R.id.productionFailCustomerServiceBtn).setOnClickListener(this)
    }

    /**
     * Returns the layout as a raw numeric resource id.
     */
    override fun getContentLayout(): Int {
        return 2131493006
    }

    override fun getPageName(): String {
        return "albumPreviewPage"
    }

    private fun getRenderViewModel() = viewModelLazy

    /**
     * Builds the analytics map. from_page and from_position are added only when the transmit model
     * holds non-empty values.
     */
    override fun setCollectData(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map["page"] = getPageName()
        if (!TextUtils.isEmpty(mTransmitModel.fromPage)) {
            map["from_page"] = mTransmitModel.fromPage
        }
        if (!TextUtils.isEmpty(mTransmitModel.fromPosition)) {
            map["from_position"] = mTransmitModel.fromPosition
        }
        return map
    }

    /**
     * Back handling is left to the presenter, which receives the current state; that state can be
     * null if none has been set.
     */
    override fun onBackPressed() {
        presenter?.handleBack(getRenderViewModel().getMakeState().value)
    }

    /**
     * When the progress dialog is showing (state 2), playback is kept paused after a seek starts.
     */
    override fun onSeekStart() {
        getRenderViewModel().endLoading()
        progressDialog.let {
            if (it?.isShowing() == true) {
                presenter?.setPlaying(false)
            }
        }
    }

    override fun onSeek(position: Long) {
        presenter?.reportClick("slide", true)
    }

    /**
     * In state 0 the wait progress is refreshed and the timer restarted after onStop ended it. In
     * state 1 playback resumes unless a dialog is showing: with the modify dialog open, for
     * example, the flag turns false and the video stays paused. States 2 and 3 do nothing here.
     */
    override fun onResume() {
        ActivityInfo.resumeActivity(this::class.java.name)
        super.onResume()
        when (getRenderViewModel().getMakeState().value) {
            0 -> {
                getRenderViewModel().updateWaitProgress()
                getRenderViewModel().startWait()
            }
            1 -> {
                var mShowPauseDialog = true
                // A null progress dialog leaves the flag true.
                progressDialog?.let { mShowPauseDialog = !it.isShowing() }
                modifyDialog?.let {
                    if (it.isShowing()) {
                        mShowPauseDialog = false
                    }
                }
                if (mShowPauseDialog) {
                    presenter?.setPlaying(true)
                }
            }
        }
        ActivityInfo.endResumeTrace(this::class.java.name)
    }

    override fun onPlayClick(view: View) {
        presenter?.reportClick("play", true)
    }

    /**
     * Only state 1 pauses playback; in state 2 the progress dialog has already paused it.
     */
    override fun onPause() {
        ActivityInfo.pauseActivity(this::class.java.name)
        super.onPause()
        when (getRenderViewModel().getMakeState().value) {
            1 -> {
                presenter?.setPlaying(false)
            }
        }
        ActivityInfo.endPauseActivity(this::class.java.name)
    }

    /**
     * Ends the wait and loading timers, so nothing keeps ticking while the screen is hidden.
     */
    override fun onStop() {
        ActivityInfo.stopActivity()
        super.onStop()
        getRenderViewModel().finishEndWait()
        getRenderViewModel().finishEndLoading()
    }

    /**
     * Dialogs are dismissed so none outlives the activity. The float window is hidden and the
     * tagged player released only in states 2 and 3; in states 0 and 1 the player is kept, so
     * initDate later finds it and does not reset to state 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        modifyDialog?.dismiss()
        progressDialog?.dismiss()
        presenter?.let {
            when (getRenderViewModel().getMakeState().value) {
                2 -> {
                    MyFloatWindowController.getInstance().hide()
                    VideoViewManager.instance()
                        .releaseByTag("ProductSubsectionRenderPlayerFragemnt")
                }
                3 -> {
                    MyFloatWindowController.getInstance().hide()
                    VideoViewManager.instance()
                        .releaseByTag("ProductSubsectionRenderPlayerFragemnt")
                }
            }
        }
    }

    override fun onClick(view: View) {
        MethodInfo.onClickEventEnter(view, this)
        // Matches the clicked view by identity against the views found by id.
        when (view) {
            findViewById<ImageView>(R.id.backIv) -> {
                onBackPressed()
            }
            // Opens customer service, then runs the normal back handling with the current state.
            findViewById<Button>(R.id.productionFailCustomerServiceBtn) -> {//我的-联系客服
                CustomServiceActivity.start(this)
                onBackPressed()
            }
            findViewById<Button>(R.id.bottomRightBtn) -> {
                if (getRenderViewModel().isShareForBottomRightBtn()) {
                    presenter?.reportClick("share", true)
                    presenter?.share(getRenderViewModel().getShareInfo())
                } else {
                    // While waiting or making (state 0 or 1), a modify must be confirmed because
                    // it cancels the current job. Any other state, including null, goes straight
                    // to presenter.modify.
                    var isReplace = false
                    getRenderViewModel().getMakeState().value?.let {
                        if ((it == 0) || (it == 1)) {
                            isReplace = true
                        }
                    }
                    if (isReplace) {
                        presenter?.reportClick("modify", true)
                        if (modifyDialog == null) {
                            modifyDialog = ConfirmDialog(this, "", "修改会取消当前制作，是否继续？")
                        }
                        // Listeners are set again on every show, although the dialog itself is
                        // created only once.
                        modifyDialog?.let { it ->
                            it.setCancelable(false)
                            it.setLeftButton("再等一下", WaitAgainClickListener(it))
                            it.setRightButton("修改", ModifyClickListener(it, this))
                            it.setCanceledOnTouchOutside(false)
                            it.setOnCancelListener(ModifyCancelListener(this))
                            it.show()
                            presenter?.setPlaying(false)
                        }
                    } else {
                        presenter?.modify(
                            getRenderViewModel().getEntryArgBean(),
                            getRenderViewModel().getMakeState().value
                        )
                    }
                }
            }
            // This button is shown from state 2 onward and modifies without asking for
            // confirmation.
            findViewById<TextView>(R.id.bottomLeftBtn) -> {
                presenter?.reportClick("modify", true)
                presenter?.modify(
                    getRenderViewModel().getEntryArgBean(),
                    getRenderViewModel().getMakeState().value
                )
            }
        }
        MethodInfo.onClickEventEnd()
    }
}
