/*
 * Sets the right title bar button from the payload's rightBtnType through the title bar behavior.
 * Nothing happens if the payload or its data is missing.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean
import com.talmevo.jsbridge.utils.WebViewTitleBar

class TitleRightBtnAction(rawJsonStr: String?, private val titleBarBehavior: WebViewTitleBar.Behavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "TitleRightBtnAction.action: ${data?.data?.rightBtnType}")
        // rightBtnType is forwarded as parsed, and its value is not checked here.
        data?.data?.also {
            titleBarBehavior?.rightBtnConfig(it.rightBtnType)
        } ?: return
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
