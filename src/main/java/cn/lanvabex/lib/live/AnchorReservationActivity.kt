/*
 * Shows the anchor's reservation screen. onContentReady binds an AnchorReservationViewModel to the
 * layout and builds AnchorReservationView on it, and each onResume asks createViewModel again and
 * calls notifyRefresh.
 */
package cn.lanvabex.lib.live

import androidx.databinding.ViewDataBinding
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.databinding.ActivityLiveReservationBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.live.view.AnchorReservationView
import cn.lanvabex.lib.live.viewmodel.AnchorReservationViewModel

class AnchorReservationActivity : LiveBaseActivity<ViewDataBinding>() {
    override fun createBinding(): ViewDataBinding {
        return ActivityLiveReservationBinding.inflate(layoutInflater)
    }

    override fun onContentReady() {
        SystemBarUtils.setStatusBarTransparent(this, false)
        createViewModel(AnchorReservationViewModel::class.java).apply {
            (binding as ActivityLiveReservationBinding).setViewModel(this)
            // The view is not stored. It is only constructed with this activity and the binding.
            AnchorReservationView(this@AnchorReservationActivity, binding as ActivityLiveReservationBinding)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including the first show right after
        // onContentReady.
        createViewModel(AnchorReservationViewModel::class.java).notifyRefresh()
    }

    fun isOpenActivityCollect(): Boolean {
        return true
    }

    fun isStatusBarDefaultEnable(): Boolean {
        return false
    }
}
