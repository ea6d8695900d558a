package cn.lanvabex.lib.live.contract

import cn.lanvabex.lib.live.bean.LiveCardListBean
import cn.lanvabex.lib.live.bean.LiveOrderBean

/** The live entry list (LiveListFragment) as LiveListPresenter sees it: a page of cards, the reserved lives' banner, a failure. */
interface LiveListView {
    fun showCards(bean: LiveCardListBean)

    fun showOrder(bean: LiveOrderBean)

    fun showFail()
}
