/*
 * Handles the bridge call that sets how the back button behaves by passing goBackFunctionType from
 * the payload's nested data to the WebView UI behavior.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean

class BackBtnEventAction(rawJsonStr: String?, private val uiBehavior: WebViewUIBehavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "BackBtnEventAction.action: ${data?.data?.goBackFunctionType}")
        // If data or its nested data is null, nothing is forwarded and no error is raised.
        data?.data?.also {
            uiBehavior?.backBtnEvent(it.goBackFunctionType)
        } ?: return
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
