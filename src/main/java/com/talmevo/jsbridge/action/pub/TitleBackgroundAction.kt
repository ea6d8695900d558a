/*
 * Applies a whole title bar configuration from one payload. show, bgColor, bgAlpha, textColor,
 * title, isFullscreen, statusBarStyle and the right, back and close images go to backgroundConfig
 * in one call.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean
import com.talmevo.jsbridge.utils.WebViewTitleBar

class TitleBackgroundAction(rawJsonStr: String?, private val titleBarBehavior: WebViewTitleBar.Behavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "TitleBackgroundAction.action: ${data?.data?.bgColor}")
        // The argument order must match backgroundConfig's parameters, and a null nested data
        // skips the call entirely.
        data?.data?.also {
            titleBarBehavior?.backgroundConfig(it.show, it.bgColor, it.bgAlpha, it.textColor,
                it.title, it.isFullscreen, it.statusBarStyle, it.rightImg, it.backImg, it.closeImg)
        } ?: return
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
