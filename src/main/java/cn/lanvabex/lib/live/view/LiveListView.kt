package cn.lanvabex.lib.live.view

import cn.lanvabex.lib.live.bean.LiveCardListBean
import cn.lanvabex.lib.live.bean.LiveOrderBean
import cn.lanvabex.lib.live.bean.LiveOrderResultBean

/** The reservable lives page (LiveOrderActivity) as LiveListPresenter sees it. */
interface LiveListView {
    fun onOrderListLoaded(resultBean: LiveOrderBean)

    fun onLiveCardListLoaded(data: LiveCardListBean)

    fun onLoadFail()

    fun showFail()

    fun showErrorTip(errorTip: String)
}

/** A page that reserves lives through ReservationPresenter. */
interface ReservationView {
    fun onReservationSuccess(resultBean: LiveOrderResultBean)

    fun showErrorTip(errorTip: String)
}
