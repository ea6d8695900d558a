/*
 * Parses an H5 notification request with Gson into the shared FuncCommonBean shape; acting on it
 * writes a debug log line and sends nothing back to the page.
 */
package com.talmevo.jsbridge.action.application

import android.util.Log

import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * Function describe：
 * 消息通知类
 */
class AppNotifyAction(jsonString: String?,private val uiBehavior: WebViewUIBehavior?) :
    ParseJsonAction<FuncCommonBean>(jsonString) {

    /**
     * Gson fills the bean from the raw JSON string held by the base class.
     */
    override fun parseJson(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "AppNotifyAction.action: ")
    }
}
