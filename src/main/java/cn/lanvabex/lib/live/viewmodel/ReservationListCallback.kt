package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.live.bean.AnchorReservationListBean

/** A page of the anchor's reservations: its rows go to target, and the next page starts after it. */
class ReservationListCallback(
    private val viewModel: AnchorReservationViewModel,
    private val target: MutableLiveData<List<AnchorReservationViewModel.ReservationItem>>
) : ResultCallback<AnchorReservationListBean> {
    override fun onSuccess(data: AnchorReservationListBean?) {
        val items = viewModel.buildReservationItems(data?.list)
        viewModel.startTime = data?.start ?: viewModel.startTime
        data?.list?.lastOrNull()?.let { viewModel.lastReservation = it }
        target.value = items
    }

    override fun onFailure(msg: String?) {
        target.value = null
    }
}
