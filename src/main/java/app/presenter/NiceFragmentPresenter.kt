/*
 * Loads the nice list for an id through DiscoverApi and tells the fragment, held as
 * NiceFragmentView, either to show the bean or to show its empty state.
 */
package app.presenter

import contract.NiceFragmentView
import app.discover.model.NiceModel
import app.discover3.DiscoverApi
import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.fragments.NiceFragment

class NiceFragmentPresenter(niceInterface: NiceFragment) {
    private val view: NiceFragmentView = niceInterface
    fun getView(): NiceFragmentView {
        return view
    }

    /**
     * isUserId is passed to DiscoverApi unchanged, after the callback.
     */
    fun loadNiceList(id: Long, isUserId: Boolean) {
        DiscoverApi.getNiceList(id, object : NiceModel.Callback {
            override fun onSuccess(o: Any?) {
                // A null response and a bean with null data both go to showEmpty. Only a bean
                // whose data is set reaches showNiceList.
                val data: NiceBean.DataBean? = (o as NiceBean?)?.data
                if (data != null) {
                    getView().showNiceList(o as NiceBean)
                } else {
                    getView().showEmpty()
                }
            }

            // Errors also show the empty state, with no toast and with the message dropped.
            override fun onError(s: String?) {
                getView().showEmpty()
            }
        }, isUserId)
    }
}
