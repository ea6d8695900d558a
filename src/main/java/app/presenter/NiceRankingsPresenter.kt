/*
 * Requests the rankings through DiscoverApi and passes the result to the activity, which it holds
 * as NiceRankingsView. Failures show a short toast, and the view gets no call at all.
 */
package app.presenter

import contract.NiceRankingsView
import app.discover.model.RankingsModel
import app.discover3.DiscoverApi
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.discover.activity.NiceRankingsActivity
import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean

class NiceRankingsPresenter(niceRankingsInterface: NiceRankingsActivity) {
    private val view: NiceRankingsView = niceRankingsInterface
    fun getView(): NiceRankingsView {
        return view
    }

    fun loadRankings() {
        DiscoverApi.getRankings(object : RankingsModel.Callback {
            override fun onSuccess(o: Any?) {
                // A null response still reaches showRankings as null, so the view must accept a
                // missing bean.
                val bean = o as NiceRankingsBean?
                getView().showRankings(bean)
            }

            override fun onError(s: String?) {
                ToastUtils2.showShortToast(s)
            }
        })
    }
}
