/*
 * Hands img and imgName to uiBehavior.savePhoto together with the callback ID, leaving the saving
 * and any reply to it.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_savePhoto
 */
class SavePhotoAction(json: String?, private val uiBehavior: WebViewUIBehavior) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		Log.d("XNG_WebView_JSBridge", "SavePhotoAction.action: ${data?.data?.img}")

		// data, img and imgName are required, else nothing is saved; a null callbackID is still
		// passed on.
		val commonData = data?.data ?: return
		val img64 = commonData.img ?: return
		val imgName = commonData.imgName ?: return
		uiBehavior.savePhoto(img64, imgName, data?.callbackID)
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}
}
