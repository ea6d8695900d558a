package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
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

    /** A row's page, which LiveSummaryView opens only for a verified anchor, as it does continueEvent. */
    val openEvent = MutableLiveData<LiveEvent<Class<*>>>()

    // The hub's three rows (the binding's click callbacks): camera live, push live, reservations.
    fun onVideoClick() = open(StartVideoLiveActivity::class.java)

    fun onPushClick() = open(StartPushLiveActivity::class.java)

    fun onReservationClick() = open(AnchorReservationActivity::class.java)

    private fun open(page: Class<*>) {
        openEvent.value = LiveEvent(page)
    }
}
