/*
 * Opens the phone's SMS editor for an H5 request, with the parsed number and text already filled
 * in. The intent is started from the application context. A missing data object ends the call, and
 * nothing is sent back to the page.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_sms: opens the SMS editor with phoneNum and content filled in.
 */
class SendSmsAction(json: String?) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		Log.d("XNG_WebView_JSBridge", "SendSmsAction.action: ${data?.data?.phoneNum}")
		val commonData = data?.data ?: return
		Utils.getApp().startActivity(IntentUtils.getSendSmsIntent(commonData.phoneNum, commonData.content))
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}
}
