/*
 * Opens a new WebView at the payload's URL. When the payload type is "1", it then finishes the
 * current WebView.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean

class OpenWebViewAction(rawJsonStr: String?, private val uiBehavior: WebViewUIBehavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "OpenWebViewAction.action: ${data?.data?.url}")
        data?.data?.also {
            uiBehavior?.openWebView(true, it.url)
            // The current WebView is finished only after the open request has been issued.
            if (it.type == "1") {
                uiBehavior?.finishCurrentWebView()
            }
        } ?: return
    }

    /**
     * A parse exception, or a null result from Gson as with empty input, becomes an empty
     * CommonBean, so this never returns null.
     */
    override fun parseJson(): CommonBean {
        return try {
            gson.fromJson(jsonStr, CommonBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: CommonBean()
    }

}
