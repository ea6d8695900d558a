package cn.lanvabex.lib.live.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.BaseApplication
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.AnchorReservationActivity
import cn.lanvabex.lib.live.StartPushLiveActivity
import cn.lanvabex.lib.live.StartVideoLiveActivity

class LiveSummaryViewModel : LiveBaseViewModel(){

    /**
     * Each trigger sets a fresh LiveEvent, so observers see a change even though the payload is
     * always Unit. The setters use setValue, so they must run on the main thread.
     */
    val closeEvent = MutableLiveData<LiveEvent<Unit>>()
    val shareEvent = MutableLiveData<LiveEvent<Unit>>()
    val continueEvent = MutableLiveData<LiveEvent<Unit>>()
    private var finished: Boolean = false

    fun setFinished(value: Boolean) {
        finished = value
    }

    fun isFinished(): Boolean {
        return finished
    }

    fun triggerShare() {
        shareEvent.value = LiveEvent(Unit)
    }

    fun triggerContinue() {
        continueEvent.value = LiveEvent(Unit)
    }

    fun triggerClose() {
        closeEvent.value = LiveEvent(Unit)
    }

    // The hub's three rows (the binding's click callbacks): camera live, push live, reservations.
    fun onVideoClick() = open(StartVideoLiveActivity::class.java)

    fun onPushClick() = open(StartPushLiveActivity::class.java)

    fun onReservationClick() = open(AnchorReservationActivity::class.java)

    private fun open(page: Class<*>) {
        val app = BaseApplication.getApplication()
        // The application context needs a new task to start a page.
        app.startActivity(Intent(app, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
