/*
 * Sets the title bar text from the payload's title. Unlike most actions here, its parsing
 * tolerates malformed JSON.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean
import com.talmevo.jsbridge.utils.WebViewTitleBar

class TitleStrAction(rawJsonStr: String?, private val titleBarBehavior: WebViewTitleBar.Behavior?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "TitleStrAction.action: ${data?.data?.title}")
        data?.data?.also { titleBarBehavior?.title(it.title) } ?: return
    }

    /**
     * Malformed JSON is printed as a stack trace and, like a null result, replaced by an empty
     * CommonBean, so a bad payload reaches action as a bean rather than an exception.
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
