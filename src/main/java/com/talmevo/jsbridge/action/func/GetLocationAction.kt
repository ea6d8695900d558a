/*
 * Asks uiBehavior for a location, passing only the page's callback ID; nothing else in the request
 * is read.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_getLocation
 */
class GetLocationAction(json: String?, private val uiBehavior: WebViewUIBehavior) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		Log.d("XNG_WebView_JSBridge", "GetLocationAction.action: ")

		// Without a callback ID the request is dropped and no location is asked for.
		val callbackId = data?.callbackID ?: return
		uiBehavior.location(callbackId)
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}
}
