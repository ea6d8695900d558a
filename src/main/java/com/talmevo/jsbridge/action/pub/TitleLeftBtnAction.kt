/*
 * Sets the left title bar button from the payload's leftBtnType through the title bar behavior.
 * Nothing happens if the payload or its data is missing.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean
import com.talmevo.jsbridge.utils.WebViewTitleBar

class TitleLeftBtnAction(rawJsonStr: String?, private val titleBarBehavior: WebViewTitleBar.Behavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "TitleLeftBtnAction.action${data?.data?.leftBtnType}")
        // leftBtnType is forwarded as parsed, and its value is not checked here.
        data?.data?.also {
            titleBarBehavior?.leftBtnConfig(it.leftBtnType)
        } ?: return
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
