/*
 * Shows the detail page for one live reservation, opened by its route or by start(), which passes
 * the id under "liveid_key" and can attach a TransmitModel with the source page. onContentReady
 * binds the detail and share view models, parses the id to a Long and loads the reservation. It
 * then hands the binding to ReservationDetailExtension, which wires observers and click handlers.
 * The reservation is reloaded when request code 1 returns OK, and while resumed an 8-second timer
 * refreshes the countdown and the reservation state.
 */
package cn.lanvabex.lib.live

import android.app.Activity
import android.content.Intent
import helper.log.error.util.ErrorLogger
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityLiveReservationDetailLayoutBinding
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.live.viewmodel.LiveShareViewModel
import cn.lanvabex.lib.live.viewmodel.ReservationDetailViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Route(path = "/live/reservation_detail")
class ReservationDetailActivity : LiveBaseActivity<ActivityLiveReservationDetailLayoutBinding>() {
    override fun createBinding() = ActivityLiveReservationDetailLayoutBinding.inflate(layoutInflater)

    override fun onContentReady() {
        SystemBarUtils.setStatusBarColor(this, R.color.blank, false)
        // May be null when the extra is absent; the safe call below then yields a null id without
        // throwing.
        val liveId: String? = intent.getStringExtra("liveid_key")
        binding.also { binding ->
            binding.lifecycleOwner = this
            binding.detailVm = createViewModel(ReservationDetailViewModel::class.java)
            try {
                // A non-numeric id makes toLong throw NumberFormatException, which is logged;
                // reservationId then keeps whatever value it had.
                binding.detailVm?.reservationId = liveId?.toLong()
            } catch (e: Exception) {
                ErrorLogger.appendAndLog(e, ErrorLogger.builderOf("afterOnCreate, e:"), "ReservationDetailActivity")
            }
            // Runs even when parsing failed, so the view model sees whatever id it holds.
            binding.detailVm?.loadReservation()
            // Must be set before the extension is built, because its init observes shareVm through
            // a safe call and would register no share observer if this were still null.
            binding.shareVm = createViewModel(LiveShareViewModel::class.java)
            //noinspection ResultOfObjectAllocationIgnored
            ReservationDetailExtension(binding, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the value ReservationDetailExtension passes to
        // UserRouter.jumpToLogin, so returning from login reloads the page.
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            binding.detailVm?.loadReservation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh the countdown and the reservation state every 8 seconds while the page is visible
        Observable.interval(0, 8, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe {
                // The initial delay of 0 makes the first refresh run at once on each resume; the
                // lifecycle scope ends the subscription at the matching pause, so timers do not
                // pile up across resumes.
                binding.detailVm?.refreshCountdown()
                binding.detailVm?.refreshReservationState()
            }
    }

    /**
     * Carries the source page that start() stored in the TransmitModel.
     */
    override fun getResumeParams(): Map<String, String> = mutableMapOf(
        "from_page" to transmitModel.fromPage,
    )

    override fun getPageName(): String = "livePreviewDetailPage"

    companion object {

        @JvmStatic
        fun start(aty: BaseActivity, liveId: String, fromPage: String?) {
            val intent = Intent(aty, ReservationDetailActivity::class.java).apply {
                putExtra("liveid_key", liveId)
                // Without a source page no TransmitModel is attached to the intent.
                if (fromPage != null) {
                    val transmitModel = TransmitModel()
                    transmitModel.fromPage = fromPage
                    BaseActivity.putTransmitModel(this, transmitModel)
                }
            }
            aty.startActivity(intent)
        }
    }


}
