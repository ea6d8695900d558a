/*
 * Shows or hides the loading view. The handler name read back from the parsed bean picks the
 * direction, and a close time and message go to the UI behavior.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean

class LoadingViewAction(rawJsonStr: String?, private val uiBehavior: WebViewUIBehavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "LoadingViewAction.action: ")
        // Any handler name other than these two ends the call without touching the view.
        val isShow = when(data?.handlerName) {
            "public_showLoading" -> true
            "public_hideLoading" -> false
            else -> return
        }
        // Missing data still toggles the loading view, with no close time and no message
        val commonData = data?.data
        // closeTime is multiplied by 1000 before it is widened to Long, so closeTime 3 gives 3000
        // and a missing value gives 0.
        uiBehavior?.loadingView(isShow, ((commonData?.closeTime ?: 0) * 1000).toLong(), commonData?.message)
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
