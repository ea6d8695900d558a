/*
 * Hosts a preview of a product made in subsections, driven by an integer make state in
 * ProductSubsectionRenderViewModel: 0 waiting with a polled progress card, 1 generation started
 * and playback loading, 2 finished and shareable, 3 failed. initData reads the
 * ProductSubsectionEntryArgBean extra, wires LiveData observers and adds
 * ProductSubsectionRenderFragment, whose player reports back through the ControlViewListener
 * callbacks. Most tracking, playback and draft calls go through statsReporter?.run, so they take
 * effect only after initView has created the AlbumPreviewPresenter. A modify ConfirmDialog and a
 * ShareSheet are built on first use, reused, and stop playback while shown.
 */
package cn.garbevel.lanvabex.album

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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean
import cn.garbevel.common.share.ShareHelper
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.album.bean.ProductSubsectionRenderViewModel
import cn.garbevel.lanvabex.album.widget.subsectionrender.PlayerSubsectionRenderControlView
import cn.lanvabex.lib.widget.floatingwindow.MyProgressView

import album.presenter.AlbumPreviewPresenter
import app.album.listeners.ProductSubsectionRenderFragment
import app.floating.ProgressDialogManager
import com.alibaba.android.arouter.launcher.ARouter
import app.rx2.RequestHelper
import decoration.ShareSheet
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

import java.util.HashMap
import java.util.concurrent.TimeUnit

import xyz.doikki.videoplayer.player.VideoViewManager

class ProductSubsectionRenderActivity : BaseActivity(), View.OnClickListener,
    PlayerSubsectionRenderControlView.ControlViewListener {
	/**
	 * Scoped to this activity by ViewModelProviders and created on first access, so the same view
	 * model outlives configuration changes.
	 */
	private val viewModel: ProductSubsectionRenderViewModel by lazy {
		ViewModelProviders.of(this).get(
			ProductSubsectionRenderViewModel::class.java)
	}
	/**
	 * Built on the first modify tap in state 0 or 1 and reused afterwards; dismissed on entering
	 * state 2 or 3 and in onDestroy.
	 */
	private var modifyDialog: ConfirmDialog? = null
	/**
	 * Built once on entering state 2 and reused; dismissed on failure and in onDestroy.
	 */
	private var shareDialog: ShareSheet? = null

	/**
	 * Null until initView runs; every statsReporter?.run block below is skipped while it is null,
	 * including the fragment add in initData.
	 */
	private var statsReporter: AlbumPreviewPresenter? = null

	override fun getLayoutId(): Int = R.layout.activity_product_subsection_render

	/**
	 * Reports a "slide" click when the control view starts a seek.
	 */
	override fun onSeekStart() {
		statsReporter?.run {
			AlbumPreviewPresenter.trackPageClick("slide")
		}
	}

	override fun getPageName() = PAGE

	override fun initData(savedInstanceState: Bundle?) {
		// Without the argument extra there is nothing to render, so the activity closes before
		// touching the view model.
		if (intent.getSerializableExtra(INTENT_KEY_ARG) == null) {
			finish()
			return
		}
		viewModel.setPlayData(intent.getSerializableExtra(INTENT_KEY_ARG) as ProductSubsectionEntryArgBean)

		// When no player is registered under this tag, the make state restarts at 0 (waiting); if
		// one exists, the view model keeps its current state.
		if (VideoViewManager.instance().get("ProductSubsectionRenderPlayerFragemnt") ==
			null) {
			viewModel.setMakeState(0)
		}
		viewModel.registLiveEventBus(this)

		// Each value is shown and another updateWaitProgress is scheduled 500 ms later, forming a
		// polling loop that stops once the loading card is hidden; for example 40 shows "40%" and
		// then asks for the next value.
		viewModel.waitProgress.observe(this) { value ->
			if (findViewById<CardView>(R.id.prviewLoadingContainer).visibility == View.GONE) {
				return@observe
			}
			findViewById<MyProgressView>(R.id.prviewLoadingMpv).setProgress(value)
			findViewById<TextView>(R.id.tvProgress).text = "$value%"
			RequestHelper.subscribeDelayedWithLifecycle(lifecycle, {
				viewModel.updateWaitProgress()
			}, 500, TimeUnit.MILLISECONDS)
		}

		// Updates are dropped once the loading card is hidden; true swaps the before container for
		// the after container and shows the guide view, while false only shows the before
		// container.
		viewModel.waitTimeThan30.observe(this) { value ->
			if (findViewById<CardView>(R.id.prviewLoadingContainer).visibility == View.GONE) {
				return@observe
			}
			if (value) {
				findViewById<LinearLayout>(R.id.prviewLoadingbefore30Container).visibility =
					View.GONE
				findViewById<LinearLayout>(R.id.prviewLoadingafter30Container).visibility =
					View.VISIBLE
				findViewById<FrameLayout>(R.id.previewLoadingGuideView).visibility =
					View.VISIBLE
			} else {
				findViewById<LinearLayout>(R.id.prviewLoadingbefore30Container).visibility =
					View.VISIBLE
			}
		}

		// Every make state change drives the view switches in makeStateAction.
		viewModel.makeState.observe(this) { state ->
			makeStateAction(state)
		}


		// Fills fragEntryData, which the fragment arguments below read.
		viewModel.setFragEntryData()
        statsReporter?.run {
            supportFragmentManager.beginTransaction().apply {
                val entryArg = viewModel.fragEntryData
                try {
                    // Reuses a fragment already attached under its class name and otherwise
                    // creates one with the entry data under "key_data"; either way the control
                    // interface is set to this activity so player callbacks reach it.
                    val switchToFragment = ((supportFragmentManager.findFragmentByTag(
                        ProductSubsectionRenderFragment::class.java.simpleName) as? ProductSubsectionRenderFragment)
                        ?: ProductSubsectionRenderFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("key_data", entryArg)
                            }
                        }).apply {
                        run {
                            setControlInterface(this@ProductSubsectionRenderActivity)
                        }
                    }
                    //判断是否需要添加
                    if (switchToFragment.isAdded) {
                        show(switchToFragment)
                    } else {
                        add(R.id.videoContainer,
                            switchToFragment,
                            ProductSubsectionRenderFragment::class.java.simpleName)
                    }
                    // Commits even after state is saved; any exception from the transaction is
                    // logged and the screen goes on without the fragment.
                    commitAllowingStateLoss()
                } catch (e: Exception) {
                    xLog.e("ProductSubsectionRenderActivity", "addFragment error:$e")
                }
            }
        }
	}

	/**
	 * Creates statsReporter first; all four listeners set here route to onClick.
	 */
	override fun initView(savedInstanceState: Bundle?) {
		statsReporter = AlbumPreviewPresenter(this, lifecycle)
		findViewById<ImageView>(R.id.backIv).setOnClickListener(this)
		findViewById<TextView>(R.id.bottomLeftBtn).setOnClickListener(this)
		findViewById<Button>(R.id.bottomRightBtn).setOnClickListener(this)
		findViewById<Button>(R.id.productionFailCustomerServiceBtn).setOnClickListener(this)
	}

	/**
	 * "page" is always sent; "from_page" and "from_position" are added only when the transmit
	 * model holds non-empty values.
	 */
	override fun getResumeParams(): MutableMap<String, String>? {
		return HashMap<String, String>().apply {
			put("page", PAGE)
			if (!TextUtils.isEmpty(transmitModel.fromPage)) {
				put("from_page", transmitModel.fromPage)
			}
			if (!TextUtils.isEmpty(transmitModel.fromPosition)) {
				put("from_position", transmitModel.fromPosition)
			}
		}
	}

	/**
	 * Buffering starts the view model's loading phase; onPlaying ends it.
	 */
	override fun onBufferingStart() {
		viewModel.startLoading()
	}

	override fun onPlaying() {
		viewModel.endLoading()
		// If the share sheet is open when playback starts, a false play state is posted so the
		// video stays stopped behind it.
		shareDialog?.let {
			if (it.isShowing()) {
				statsReporter?.run {
					AlbumPreviewPresenter.postPlayState(false)
				}
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Passes activity results to ShareHelper so QQ share callbacks complete.
		ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data)
	}

	/**
	 * Does not call super; the presenter handles back for the current make state, and nothing
	 * happens while statsReporter is null.
	 */
	override fun onBackPressed() {
	    statsReporter?.run {
            handleMakeState(viewModel.makeState.value)
		}
	}

	/**
	 * Views are matched by identity against fresh findViewById lookups.
	 */
	override fun onClick(v: View?) {
		if (v == findViewById<ImageView>(R.id.backIv)) {
			onBackPressed()
		} else if (v == findViewById<Button>(R.id.productionFailCustomerServiceBtn)) {
			// Opens customer service in a new task, then runs the same back handling as the back
			// arrow.
			ARouter.getInstance().build("/user/customer_service")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
			onBackPressed()
		} else if (v == findViewById<Button>(R.id.bottomRightBtn)) {
			// Once state 2 has switched the button to share mode, it opens the share sheet; before
			// that it modifies the template.
			if (viewModel.isShareForBottomRightBtn) {//分享
				statsReporter?.run {
					AlbumPreviewPresenter.trackPageClick("share")
				}
				statsReporter?.run {
					showShareDialog(viewModel.shareInfo)
				}
			} else if (viewModel.makeState.value == 0 || viewModel.makeState.value == 1) {//修改模板
				statsReporter?.run {
					AlbumPreviewPresenter.trackPageClick("modify")
				}
				// In state 0 or 1 the user confirms first, since modifying cancels the current
				// production; the dialog is built once and its buttons are re-applied on every
				// show.
				if (modifyDialog == null) {
					modifyDialog = ConfirmDialog(this, "", "修改会取消当前制作，是否继续？")
				}
				modifyDialog?.run {
					prepare()
					setLeftButton("再等一下") {
						modifyDialog?.run {
							dismiss()
						}
					}
					// Confirming starts fetchDraftThenMake with the current state, then closes the
					// dialog.
					setRightButton("修改") {
						statsReporter?.run {
							fetchDraftThenMake(viewModel.entryArgBean, viewModel.makeState.value)
						}
						modifyDialog?.run {
							dismiss()
						}
					}
					applyButtons()
					// Closing the dialog tracks the close and resumes playback after a short
					// delay.
					setOnCloseListener {
						onModifyDialogClosed()
					}
					show()
					// Playback is stopped while the dialog is shown.
					statsReporter?.run {
						AlbumPreviewPresenter.postPlayState(false)
					}
				}
			} else {
				// Any other state without share mode, such as 3, starts modification without
				// confirmation.
				statsReporter?.run {
					fetchDraftThenMake(viewModel.entryArgBean, viewModel.makeState.value)
				}
			}
		} else if (v == findViewById<TextView>(R.id.bottomLeftBtn)) {
			// The left button becomes visible only in state 2 and starts modification directly.
			statsReporter?.run {
				AlbumPreviewPresenter.trackPageClick("modify")
			}
			statsReporter?.run {
				fetchDraftThenMake(viewModel.entryArgBean, viewModel.makeState.value)
			}
		}
	}

	/**
	 * States 2 and 3 also dismiss the global progress dialog and release the player registered
	 * under the tag checked in initData; in states 0 and 1 the player is kept.
	 */
	override fun onDestroy() {
		super.onDestroy()
		modifyDialog?.dismiss()
		shareDialog?.dismiss()
		statsReporter?.run {
            viewModel.makeState.value?.let {
                when (it) {
                    2, 3 -> {
                        ProgressDialogManager.getInstance().dismiss()
                        VideoViewManager.instance().releaseByTag("ProductSubsectionRenderPlayerFragemnt")
                    }
                }
            }

		}
	}

	/**
	 * Only a playing preview (state 1) posts a stopped play state when the activity leaves the
	 * foreground.
	 */
	override fun onPause() {
		super.onPause()
		if (viewModel.makeState.value == 1) {
			statsReporter?.run {
				AlbumPreviewPresenter.postPlayState(false)
			}
		}
	}

	override fun onPlayClick(view: View?) {
		statsReporter?.run {
			AlbumPreviewPresenter.trackPageClick("play")
		}
	}

	/**
	 * On return, state 0 restarts progress polling; state 1 resumes playback only if neither
	 * dialog is showing.
	 */
	override fun onResume() {
		super.onResume()
		if (viewModel.makeState.value == 0) {
			viewModel.updateWaitProgress()
			viewModel.startWait()
		} else if (viewModel.makeState.value == 1 && !(shareDialog?.isShowing()
				?: false) && !(modifyDialog?.isShowing() ?: false)) {
			statsReporter?.run {
				AlbumPreviewPresenter.postPlayState(true)
			}
		}
	}

	/**
	 * Ends the wait and loading phases whenever the activity stops being visible; onResume
	 * restarts waiting for state 0.
	 */
	override fun onStop() {
		super.onStop()
		viewModel.finishEndWait()
		viewModel.finishEndLoading()
	}

	private fun resumePlayback() {
		statsReporter?.run {
			AlbumPreviewPresenter.postPlayState(true)
		}
	}

	/**
	 * Tracks "toast_close", then resumes playback after 100 ms through a delay bound to the
	 * activity lifecycle.
	 */
	private fun onModifyDialogClosed() {
		statsReporter?.run {
			AlbumPreviewPresenter.trackPageClick("toast_close")
		}
		RequestHelper.subscribeDelayedWithLifecycle(lifecycle, {
			resumePlayback()
		}, 100, TimeUnit.MILLISECONDS)
	}

	/**
	 * Share action inside the share sheet: tracks "toast_share" and opens sharing with the view
	 * model's share info.
	 */
	private fun onShareClicked() {
        statsReporter?.run {
            AlbumPreviewPresenter.trackPageClick("toast_share")
        }
        statsReporter?.run {
            showShareDialog(viewModel.shareInfo)
        }
	}

	/**
	 * Applies the views for each make state; values other than 0 to 3 change nothing.
	 */
	private fun makeStateAction(state: Int) {
		when (state) {
		//等待生成
			0 -> {
				// Waiting: starts the wait, shows the loading card and puts the selected template
				// name in its text.
				viewModel.startWait()
				findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.VISIBLE
				findViewById<TextView>(R.id.topProductionTv).visibility = View.GONE
				findViewById<MyProgressView>(R.id.prviewLoadingMpv).apply {
				}
				findViewById<TextView>(R.id.prviewLoadingTv).text =
					String.format("选中的“%s”模板支持边做边看", viewModel.tplName)
			}
		//生成开始，准备播放
			1 -> {
				// Generation started: fills progress to 100%, hides the loading card and guide,
				// shows the production label, then moves from waiting to loading.
				findViewById<MyProgressView>(R.id.prviewLoadingMpv).setProgress(100)
				findViewById<TextView>(R.id.tvProgress).text = "100%"
				findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
				findViewById<FrameLayout>(R.id.previewLoadingGuideView).visibility = View.GONE
				findViewById<TextView>(R.id.topProductionTv).visibility = View.VISIBLE
				viewModel.endWait()
				viewModel.startLoading()
			}
		//生成结束，可以分享
			2 -> {
				findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
				findViewById<FrameLayout>(R.id.previewLoadingGuideView).visibility = View.GONE
				// Finished: the right button becomes a green share button, the left button appears
				// for modification, and any open modify dialog closes.
				viewModel.isShareForBottomRightBtn = true
				findViewById<Button>(R.id.bottomRightBtn).setBackgroundResource(R.drawable.shape_green_btn)
				findViewById<Button>(R.id.bottomRightBtn).text = "分享"
				findViewById<TextView>(R.id.bottomLeftBtn).visibility = View.VISIBLE
				findViewById<TextView>(R.id.topProductionTv).visibility = View.GONE
				modifyDialog?.run {
					dismiss()
				}

				// The sheet is created once; its listeners are set again on each entry to state 2,
				// and hiding it resumes playback.
				shareDialog ?: let {
					shareDialog = ShareSheet(this)
				}
				shareDialog?.run {
					prepare()
					setOnShareClickListener {
						onShareClicked()
					}
					setOnHideListener {
						resumePlayback()
					}
					this@ProductSubsectionRenderActivity.findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
					// The sheet opens automatically and playback is stopped behind it.
					show()
					statsReporter?.run {
						AlbumPreviewPresenter.postPlayState(false)
					}
				}
			}
		//生成失败
			3 -> {
				// Failed: hides the loading views, the production label and both dialogs, then
				// shows the failure card with failMsg when it is not null.
				findViewById<CardView>(R.id.prviewLoadingContainer).visibility = View.GONE
				findViewById<FrameLayout>(R.id.previewLoadingGuideView).visibility = View.GONE
				findViewById<TextView>(R.id.topProductionTv).visibility = View.GONE
				modifyDialog?.run {
					dismiss()
				}
				shareDialog?.run {
					dismiss()
				}
				findViewById<CardView>(R.id.productionFailContainer).visibility = View.VISIBLE
				viewModel.failMsg?.run {
					findViewById<TextView>(R.id.productionFailTx).text = this
				}
			}
		}
	}

	/**
	 * argBean must not be null or the !! throws NullPointerException; its transmit model is copied
	 * to the intent only when present, and the bean goes under INTENT_KEY_ARG for initData.
	 */
	object Launcher {
		@JvmStatic
		fun start(context: FragmentActivity, argBean: ProductSubsectionEntryArgBean?) {
			val intent = Intent(context, ProductSubsectionRenderActivity::class.java).apply {
				if (argBean!!.mTransmitModel != null) {
					BaseActivity.putTransmitModel(this, argBean.mTransmitModel)
				}
				putExtra(INTENT_KEY_ARG, argBean)
			}
			context.startActivity(intent)
		}
	}

	/**
	 * Static entry points that forward to the activity's private handlers or to the dialog.
	 */
	companion object {
		private const val PAGE = "albumPreviewPage"
		/**
		 * Extra key shared by Launcher and initData.
		 */
		const val INTENT_KEY_ARG = "intent_key_arg"
		const val DEFAULT_CODE = 0

		/** The share sheet's dismiss (DialogDismissListener 0). */
		@JvmStatic
		fun hideLoadingPanel(activity: ProductSubsectionRenderActivity) = activity.resumePlayback()

		/** The modify dialog's "wait" button (HolderClickListener 0). */
		@JvmStatic
		fun onWaitRetryConfirmed(activity: ProductSubsectionRenderActivity, dialog: ConfirmDialog) = dialog.dismiss()

		/** The modify dialog's close (common.widget.MultiActionClickListener 2). */
		@JvmStatic
		fun onCloseToastDelayed(activity: ProductSubsectionRenderActivity) = activity.onModifyDialogClosed()
	}
}
