/*
 * Loads search info for the search screen. A successful dispatcher response is passed to the
 * activity through SearchInfoCallback; an error only shows a toast.
 */
package search.presenter

import cn.garbevel.common.base.RequestListener2
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.search.SearchMainActivity
import cn.garbevel.lanvabex.search.bean.SearchInfoBean
import search.api.RequestDispatcher
import contract.SearchInfoCallback

class SearchPresenter(searchInterface: SearchMainActivity) {

    val searchInterface: SearchInfoCallback = searchInterface

    fun loadSearchInfo() {
        RequestDispatcher.requestSearchInfo(object : RequestListener2<Any> {
            override fun onSuccess(response: Any) {
                // A response that is not a SearchInfoBean throws ClassCastException here.
                val searchBean = response as SearchInfoBean
                searchInterface.onSearchInfoLoaded(searchBean)
            }

            override fun onError(message: String?) {
                ToastUtils2.showShortToast(message)
            }
        })
    }
}
