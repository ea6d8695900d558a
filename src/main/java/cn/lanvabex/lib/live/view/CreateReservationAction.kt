package cn.lanvabex.lib.live.view

import cn.lanvabex.lib.live.bean.AnchorReservation

/**
 * 描述：创建预约直播
 * Creates the given reservation through the owner's view model each time it is invoked.
 */
internal class CreateReservationAction(private val reservation:AnchorReservation, private val
owner:StartEventObserver?):()->Unit{
    /** Set instead of owner when the action comes from the video live view's finish observer. */
    private var finishOwner: FinishEventObserver? = null

    constructor(reservation: AnchorReservation, owner: FinishEventObserver) : this(reservation, null as StartEventObserver?) {
        finishOwner = owner
    }

    /**
     * Runs when called as a function value and passes the reservation to the view model.
     */
    override fun invoke() {
        val finishOwner = finishOwner
        if (finishOwner != null) {
            finishOwner.view.reservationLiveViewModel.createReservation(reservation)
            return
        }
        owner!!.view.reservationLiveViewModel.createReservation(reservation)
    }
}
