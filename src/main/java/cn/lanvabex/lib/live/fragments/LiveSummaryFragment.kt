/*
 * Shows the live summary screen. On setup it dismisses any shared progress toast and starts the
 * live limit check, the verification status query and the live-info fetch in their view models.
 * Once the view exists, it puts LiveSummaryViewModel on the data binding and hands the binding to
 * LiveSummaryView. Between resume and pause, the view model's finished flag stays false, and it is
 * true at any other time.
 */
package cn.lanvabex.lib.live.fragments

import android.os.Bundle
import android.view.View
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.R
import cn.garbevel.live.databinding.FragmentLiveSummaryBinding
import cn.lanvabex.lib.arch.BaseDataBindingFragment
import cn.lanvabex.lib.live.view.LiveSummaryView
import cn.lanvabex.lib.live.viewmodel.CheckLiveLimitViewModel
import cn.lanvabex.lib.live.viewmodel.LiveRecoverViewModel
import cn.lanvabex.lib.live.viewmodel.LiveSummaryViewModel
import cn.lanvabex.lib.verification.VerificationViewModel
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/live/summary_fragment")
class LiveSummaryFragment : BaseDataBindingFragment<FragmentLiveSummaryBinding>() {

    /**
     * Created on first use, so onViewCreated and the lifecycle callbacks all work on the same
     * reference.
     */
    private val liveSummaryViewModel by lazy {
        getViewModel(LiveSummaryViewModel::class.java)
    }

    override fun initView(bundle: Bundle?) {
        ToastProgressDialog.dismissInstance()

        getViewModel(CheckLiveLimitViewModel::class.java).checkLimit()
        getViewModel(VerificationViewModel::class.java).queryVerificationStatus()
        getViewModel(LiveRecoverViewModel::class.java).fetchLiveInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the base class gives no binding, nothing is bound and no summary view is built.
        getDataBinding()?.let { binding ->
            binding.liveSummaryViewModel = liveSummaryViewModel

            // Built only for what its constructor does; the reference is not kept.
            LiveSummaryView(this, binding)
        }
    }

    override fun onPause() {
        super.onPause()
        // Set back to false in onResume, so the flag is true only while the fragment is not
        // resumed.
        liveSummaryViewModel.setFinished(true)
    }

    override fun onResume() {
        super.onResume()
        // The fragment tints the bars itself, which is why useDefaultStatusBar returns false.
        SystemBarUtils.tintSystemBar(activity, R.color.live_00000000)
        liveSummaryViewModel.setFinished(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useDefaultStatusBar(): Boolean {
        return false
    }
}
