/*
 * Opens the dial intent for the phoneNum the page sent, starting it from the application context.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_tel
 */
class DialAction(json: String?) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		// data!! already throws here when parsing gave no bean or the bean has no data.
		Log.d("XNG_WebView_JSBridge", "DialAction.action: ${data!!.data.phoneNum}")

		val phoneNum = data!!.data.phoneNum
		Utils.getApp().startActivity(IntentUtils.getDialIntent(phoneNum))
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}
}
