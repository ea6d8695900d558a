package cn.lanvabex.lib.live.view

import cn.lanvabex.lib.live.bean.AnchorReservation

/**
 * Creates the given reservation through the owner's view model each time it is invoked.
 */
internal class CreateReservationAction(private val  reservation: AnchorReservation, private val   owner: FinishEventObserver) : () -> Unit {
    override fun invoke() {
        owner.view.reservationLiveViewModel.createReservation(reservation)
    }
}
