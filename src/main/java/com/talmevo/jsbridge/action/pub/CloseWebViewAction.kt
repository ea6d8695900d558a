/*
 * Closes the WebView by calling openWebView on the UI behavior with false and an empty URL; action
 * ignores the parsed payload.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean

class CloseWebViewAction(rawJsonStr: String?, private val uiBehavior: WebViewUIBehavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "CloseWebViewAction.action: ")
        uiBehavior?.openWebView(false, "")
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
