/*
 * Fetches the nice-list page for a date through DiscoverApi and passes the result to the activity,
 * which it holds as DailyNiceListView. Errors become a short toast and never reach the view.
 */
package app.presenter

import contract.DailyNiceListView
import app.discover.model.NiceListModel
import app.discover3.DiscoverApi
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.discover.activity.DailyNiceListActivity
import cn.garbevel.lanvabex.discover.bean.NiceListBean

class DailyNiceListPresenter(dialyNiceListInterface: DailyNiceListActivity) {
    /**
     * The activity must implement DailyNiceListView, because it is assigned to that type without a
     * cast.
     */
    private val view: DailyNiceListView = dialyNiceListInterface
    fun getView(): DailyNiceListView {
        return view
    }

    fun loadDailyList(date: Long) {
        DiscoverApi.getNiceListPage(date, object : NiceListModel.Callback {
            override fun onSuccess(o: Any?) {
                // The nullable cast lets a null response reach showDailyList as null.
                val bean = o as NiceListBean?
                getView().showDailyList(bean)
            }

            override fun onError(s: String?) {
                ToastUtils2.showShortToast(s)
            }
        })
    }
}
