package cn.lanvabex.lib.live.view

import cn.lanvabex.lib.live.bean.AnchorReservation

/**
 * 描述：创建预约直播
 */
internal class CreateReservationAction(private val reservation:AnchorReservation, private val
owner:StartEventObserver):()->Unit{
    /**
     * Runs when called as a function value and passes the reservation to the view model.
     */
    override fun invoke() {
        owner.view.reservationLiveViewModel.createReservation(reservation)
    }
}
