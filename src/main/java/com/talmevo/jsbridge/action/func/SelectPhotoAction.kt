package com.talmevo.jsbridge.action.func

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_getPhoto: type picks the source ("0" asks, "1" camera, "2" gallery), size
 * is the compress threshold in KB.
 */
class SelectPhotoAction(json: String?, private val uiBehavior: WebViewUIBehavior) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		Log.d("XNG_WebView_JSBridge", "SelectPhotoAction.action: ${data?.data?.type}")
		val commonData = data?.data ?: return
		val callbackId = data?.callbackID ?: return
		uiBehavior.selectPhoto(commonData.type, callbackId, commonData.size)
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}
}
