/*
 * Passes the payload's isBounce flag to the UI behavior's bouncesWebView.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean

class SetBouncesAction(rawJsonStr: String?, private val uiBehavior: WebViewUIBehavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "SetBouncesAction.action")
        // Without a nested data object the call returns before the UI behavior is reached.
        val action = data?.data ?: return
        uiBehavior?.bouncesWebView(action.isBounce)
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
