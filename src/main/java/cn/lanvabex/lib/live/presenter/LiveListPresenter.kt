package cn.lanvabex.lib.live.presenter

import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.live.bean.LiveCardListBean
import cn.lanvabex.lib.live.bean.LiveOrderBean
import cn.lanvabex.lib.live.bean.LiveOrderResultBean
import cn.lanvabex.lib.live.bean.NextPageBean
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.live.view.ReservationView
import cn.lanvabex.lib.live.contract.LiveListView as EntryView
import cn.lanvabex.lib.live.view.LiveListView as OrderView

/**
 * Loads the live entry list's cards and the reserved lives (for the entry list's banner and the
 * reservable lives page). Each reserved live gets its time left before start (start_time - now).
 */
class LiveListPresenter private constructor(private val entryView: EntryView?, private val orderView: OrderView?) {

    constructor(view: EntryView) : this(view, null)

    constructor(view: OrderView) : this(null, view)

    /** A page of cards after next (the first page when null). */
    fun loadPage(next: NextPageBean?, size: Int) {
        LiveApi.post<LiveCardListBean>("/v1/live/entry_list", LiveApi.Result(object : ResultCallback<LiveCardListBean> {
            override fun onSuccess(data: LiveCardListBean?) {
                if (data == null) entryView?.showFail() else entryView?.showCards(data)
            }

            override fun onFailure(msg: String?) {
                entryView?.showFail()
            }
        }), "start" to (next?.start ?: 0L), "last_id" to (next?.last_id ?: 0L), "size" to size)
    }

    /** The reserved lives of the entry list's banner. */
    fun loadOrder(lastId: Long, mid: Long, token: String?) = load(lastId, mid, token) { bean, ok ->
        if (ok) entryView?.showOrder(bean!!) else entryView?.showFail()
    }

    /** A page of the reservable lives page from start (-1 for the first). */
    fun loadOrderList(start: Long, mid: Int, token: String?) = load(start, mid.toLong(), token) { bean, ok ->
        if (ok) orderView?.onOrderListLoaded(bean!!) else orderView?.onLoadFail()
    }

    private fun load(start: Long, mid: Long, token: String?, done: (LiveOrderBean?, Boolean) -> Unit) {
        LiveApi.post<LiveOrderBean>("/v1/live/reservation/list", LiveApi.Result(object : ResultCallback<LiveOrderBean> {
            override fun onSuccess(data: LiveOrderBean?) {
                data?.list?.forEach { it.residueTime = it.startTime - data.now }
                done(data, data != null)
            }

            override fun onFailure(msg: String?) {
                done(null, false)
            }
        }), "start" to start, "mid" to mid, "token" to token)
    }
}

/** Reserves a live for the user; the answer carries the row's position. */
class ReservationPresenter(private val view: ReservationView) {

    fun reserveLive(mid: Int, liveId: Long, position: Int) {
        LiveApi.reserveLive(mid.toLong(), liveId, object : ResultCallback<LiveOrderResultBean> {
            override fun onSuccess(data: LiveOrderResultBean?) {
                val bean = data ?: LiveOrderResultBean()
                bean.position = position
                view.onReservationSuccess(bean)
            }

            override fun onFailure(msg: String?) {
                view.showErrorTip(msg ?: "")
            }
        })
    }
}
