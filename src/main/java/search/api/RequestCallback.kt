/*
 * Parsed SearchInfoBean replies go to the listener's onSuccess. On failure only the ErrorMessage's
 * message text reaches onError, and the task is dropped.
 */
package search.api

import cn.garbevel.common.base.RequestListener2
import cn.garbevel.lanvabex.search.bean.SearchInfoBean
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback

/**
 * Hands the search-info reply on to the presenter's listener.
 */
class RequestCallback(private val listener: RequestListener2<Any>) : NetCallback<SearchInfoBean> {
    override fun onSuccess(data: SearchInfoBean) {
        listener.onSuccess(data)
    }

    override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage) {
        listener.onError(errorMessage.message)
    }
}
