/*
 * Gates the start-live actions of a summary screen behind real-name verification and runtime
 * permissions. Continue and open events from LiveSummaryViewModel go ahead only once `verified` is
 * set, and otherwise show a verification dialog. The verification status observer sets that flag
 * and requests recording, camera and storage permissions. A grant pushes a value into
 * verifyLiveData, whose observer calls VerificationViewModel.isVerified() again. A false
 * live-limit result from CheckLiveLimitViewModel starts the same check, and a recoverable live
 * from LiveRecoverViewModel opens a dialog offering to resume it.
 */
package cn.lanvabex.lib.live.view

import android.Manifest
import android.content.Intent
import android.widget.Toast
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.live.R
import cn.garbevel.live.databinding.FragmentLiveSummaryBinding
import cn.lanvabex.lib.arch.BaseView
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.fragments.LiveSummaryFragment
import cn.lanvabex.lib.live.utils.ObservableResult
import cn.lanvabex.lib.live.viewmodel.CheckLiveLimitViewModel
import cn.lanvabex.lib.live.viewmodel.LiveRecoverViewModel
import cn.lanvabex.lib.live.viewmodel.LiveSummaryViewModel
import cn.lanvabex.lib.verification.VerificationViewModel
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import java.util.concurrent.atomic.AtomicBoolean

class LiveSummaryView(private val liveSummaryFragment: LiveSummaryFragment,
											private val binding: FragmentLiveSummaryBinding
) : BaseView() {

	private val viewModel = this.liveSummaryFragment.createViewModel(LiveSummaryViewModel::class.java)
	private val verificationViewModel: VerificationViewModel = this.liveSummaryFragment.createViewModel(VerificationViewModel::class.java)
	/**
	 * Set only by the status observer below, once status is neither IS_IDENTIFYING nor
	 * IS_IDENTIFY_FAILED; nothing here sets it back to false.
	 */
	private var verified = false
	private val verifyLiveData = ObservableResult<Boolean, LiveEvent<Boolean>, LiveEvent<LiveInfoBean>>()
	/**
	 * Built on first use. If the fragment has no activity at that moment, lazy keeps the null, and
	 * every later show is skipped.
	 */
	private val verificationDialog: ConfirmDialog? by lazy { createVerificationDialog() }

	init {
		viewModel.closeEvent.observe(liveSummaryFragment, {
			liveSummaryFragment.activity?.finish()
		})

		viewModel.shareEvent.observe(liveSummaryFragment, {
		})

		viewModel.continueEvent.observe(liveSummaryFragment, {
			if (verified) {
				// Navigation needs a non-null "id" argument. A missing confId, author or catid
				// becomes an empty string in the route, and the current activity finishes after
				// the player starts.
				liveSummaryFragment.arguments?.getString("id")?.apply {
					RouterTool.start(
							"${RouterTool.ACTIVITY_LIVE_PLAYER}?liveId=${liveSummaryFragment.arguments?.getString("id") ?: ""}&confId=${liveSummaryFragment.arguments?.getString("confId") ?: ""}&author=${liveSummaryFragment.arguments?.getString("author") ?: ""}&catid=${liveSummaryFragment.arguments?.getString("catid") ?: ""}",
							liveSummaryFragment.activity
					)
					liveSummaryFragment.activity?.finish()
				}
			} else {
				showVerificationDialog()
			}
		})

		viewModel.openEvent.observe(liveSummaryFragment, {
			if (verified) {
				// The event carries the activity class to launch, and peekContent reads it.
				liveSummaryFragment.activity?.run { startActivity(Intent(this, it.peekContent())) }
			} else {
				showVerificationDialog()
			}
		})

		verificationViewModel.status.observe(liveSummaryFragment, {
			when (it) {
				IS_IDENTIFYING, IS_IDENTIFY_FAILED -> {
					showVerificationDialog()
				}
				else -> {
					verified = true
					requestPermissions()
				}
			}
		})

		liveSummaryFragment.createViewModel(CheckLiveLimitViewModel::class.java).limitResult.observe(liveSummaryFragment, {
			// Only false lets the start go ahead through verifyLiveData; true or null shows the
			// verification dialog instead.
			if (it.peekContent() == false) {
				verifyLiveData.call(data = true)
			} else {
				showVerificationDialog()
			}
		})

		liveSummaryFragment.createViewModel(LiveRecoverViewModel::class.java).liveInfoState.observe(liveSummaryFragment, {
			it.getContent()?.let { bean -> showRecoverDialog(bean) }
		})

		verifyLiveData.liveData.observe(liveSummaryFragment, {
			verificationViewModel.isVerified()
		})

		binding.playerDetailNav.apply {
			setWhiteBackIcon()
			setBackgroundResource(android.R.color.white)
			setLeftClickListener { liveSummaryFragment.activity?.finish() }
			findViewById<android.widget.ImageView>(R.id.nav_bar_left_btn).run {
				// Resizes the left button to live_dp_37 by live_dp_48. requestLayout is needed so
				// the changed params are applied.
				layoutParams.also { params ->
					params.width = liveSummaryFragment.resources.getDimensionPixelSize(R.dimen.live_dp_37)
					params.height = liveSummaryFragment.resources.getDimensionPixelSize(R.dimen.live_dp_48)
				}
				requestLayout()
			}
		}
	}

	private fun createVerificationDialog() = liveSummaryFragment.activity?.let { activity ->
		val dialog = ConfirmDialog(activity, "实名认证", "实名认证后才可开启直播")
		dialog.setNegativeButton("关闭", {
			dialog.dismiss()
		})
		dialog.setPositiveButton("去认证", {
			dialog.dismiss()
			val intent = Intent(activity, LiveVerificationActivity::class.java)
			intent.putExtra(LIVE_KEY_PAGE_NAME, "homePage")
			intent.putExtra(LIVE_KEY_TAB_NAME, "realNameAuthentication")
			intent.putExtra(LIVE_KEY_CONFIRM_TYPE, LIVE_MODE_CONFIRM_TYPE_START)
			activity.startActivity(intent)
		})
		dialog
	}

	private fun showVerificationDialog() {
		// Several events can ask for the dialog in a row, and the isShowing check keeps it from
		// being shown again on top of itself.
		if (verificationDialog?.isShowing != true) {
			verificationDialog?.show()
		}
	}

	private fun showRecoverDialog(bean: LiveInfoBean) {
		liveSummaryFragment.activity?.apply {
			ConfirmDialog(this, "恢复直播间", "上次直播未结束，是否继续？", true).run {
				hideCloseIcon()
				setCancelText("取消")
				// Stays true unless the user taps continue, so the dismiss listener shows its
				// toast only when the dialog closes some other way.
				val tip = AtomicBoolean(true)
				setPositiveButton("继续", {
					// Cleared before dismiss() because dismissing runs the listener below, which
					// would otherwise show the toast.
					tip.set(false)
					dismiss()
					startActivity(Intent(this@apply, LiveStreamerActivity::class.java).apply {
						putExtra(LIVE_KEY_RECOVER_LIVE_SEARCH_ID, bean.liveId)
					})
				})
				setOnDismissListener {
					if (tip.get()) {
						liveTip(this@LiveSummaryView, "请开始直播", Toast.LENGTH_SHORT)
					}
				}
				show()
			}
		}
	}

	private fun requestPermissions() {
		liveSummaryFragment.activity?.apply {
			PermissionUtils.request(this, arrayOf(
					Manifest.permission.RECORD_AUDIO,
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE
			), object : LivePermissionCallback(LIVE_KEY_TYPE_ACTIVITY) {
				override fun onPermissionDenied(requestCode: Int) {
					super.onPermissionDenied(requestCode)
					liveTip(this@LiveSummaryView, "请开启相关权限", Toast.LENGTH_SHORT)
				}

				override fun onPermissionGranted(requestCode: Int) {
					super.onPermissionGranted(requestCode)
					// A grant goes back through verifyLiveData into the verification check instead
					// of navigating directly.
					verifyLiveData.call(data = true)
				}
			})
		}
	}
}
