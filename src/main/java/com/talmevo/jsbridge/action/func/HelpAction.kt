/*
 * Handles a help request by its type string: "1" opens the dial intent for phoneNum and "2" opens
 * the url through the main app's openActivity; any other type does nothing.
 */
package com.talmevo.jsbridge.action.func

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_help
 */
class HelpAction(json: String?, private val uiBehavior: WebViewUIBehavior) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		Log.d("XNG_WebView_JSBridge", "HelpAction.action: ${data?.data?.type}")

		val commonData = data?.data ?: return
        val type = commonData.type
        if (type == "1") {
            // type 1 表示打电话
            val phoneNum = commonData.phoneNum
            Utils.getApp().startActivity(IntentUtils.getDialIntent(phoneNum))
        } else if (type == "2") {
            // type 2 表示打开 url 对应的页面
            val url = commonData.url
			// A null or blank url stops here before the main app is asked to open anything.
			if (url.isNullOrBlank()) return
            // The cast requires fetchContext to return an Activity; any other context throws
            // ClassCastException.
            MainAppInjector.getInstance().mainAppBehavior.openActivity(uiBehavior.fetchContext() as Activity, commonData.url)
        }
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}
}
