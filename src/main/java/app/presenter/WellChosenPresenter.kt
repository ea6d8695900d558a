/*
 * Loads a page of the well-chosen list through DiscoverApi and passes the bean to the activity,
 * which it holds as WellChosenView. Errors only show a short toast.
 */
package app.presenter

import contract.WellChosenView
import app.discover.model.WellChosenModel
import app.discover3.DiscoverApi
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.discover.activity.WellchosenNiceActivity
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean

class WellChosenPresenter(welchosenNiceInterface: WellchosenNiceActivity) {
    private val view: WellChosenView = welchosenNiceInterface
    fun getView(): WellChosenView {
        return view
    }

    /**
     * Both paging ids are passed to DiscoverApi unchanged. A null result reaches showWellChosen as
     * null.
     */
    fun loadWellChosen(m_next_id: String, start_index_id: String) {
        DiscoverApi.getWellChosenList(m_next_id, start_index_id, object : WellChosenModel.Callback {
            override fun onSuccess(o: Any?) {
                val bean = o as WellChosenListBean?
                getView().showWellChosen(bean)
            }

            override fun onError(s: String?) {
                ToastUtils2.showShortToast(s)
            }
        })
    }
}
