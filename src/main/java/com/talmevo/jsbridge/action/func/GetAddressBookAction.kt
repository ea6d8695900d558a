/*
 * Forwards a contact request to uiBehavior.readContact with the page's type and callback ID; no
 * reply is built here.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_getAddressBook
 */
class GetAddressBookAction(
    json: String?,
    private val uiBehavior: WebViewUIBehavior
) : ParseJsonAction<FuncCommonBean>(json) {
    override fun action() {
        Log.d("XNG_WebView_JSBridge", "GetAddressBookAction.action: ")

        // Both type and callbackID are required; if either is missing the request is dropped
        // silently.
        val type = data?.data?.type ?: return
        val callbackId = data?.callbackID ?: return
        uiBehavior.readContact(type, callbackId)
    }

    override fun parseJson(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }
}
