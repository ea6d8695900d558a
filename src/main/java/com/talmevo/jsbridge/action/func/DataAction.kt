/*
 * Serves the three storage handlers with one SharedPreferences file through SPUtils: set writes a
 * value under its key, delete removes it, and only get replies, wrapping the stored string in an
 * H5Result that is turned into JS code for uiBehavior.callbackToH5.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.bean.H5Result

/**
 * 对应 handlerName 为 func_getStorage, func_setStorage, func_deleteStorage
 */
class DataAction(json: String?, private val uiBehavior: WebViewUIBehavior) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		Log.d("XNG_WebView_JSBridge", "DataAction.action: ${data?.data?.key}")

		val handlerName = data?.handlerName ?: return
		val commonData = data?.data ?: return
		// Set, get and delete must use this same file name to see each other's keys.
		val cacheSp = SPUtils.getInstance("xng_jsbridge")
		when (handlerName) {
			"func_setStorage" -> {
				// 通过 `` 当作换行符的标记，在读取时再替换回换行符
				commonData.value = commonData.value.replace("\\n", "``")
				// Example: a value a\nb, written with a literal backslash, is stored as a``b; the
				// bean itself is changed before the put.
				cacheSp.put(commonData.key, commonData.value)
			}
			"func_getStorage" -> {
				val value = cacheSp.getString(commonData.key)
				createResultAndReturn(value, data?.callbackID ?: "")
			}
			"func_deleteStorage" -> {
				cacheSp.remove(commonData.key)
			}
		}
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}

	private fun createResultAndReturn(value: String, responseId: String) {
		val responseData = H5Result.ResponseData().apply {
			code = 1
			message = "查询成功"
			this.value = value
		}
		val result = H5Result().apply {
			this.responseData = responseData
			responseID = responseId
		}
		var jsCode = createJSCodeStr(result)
		if (jsCode.contains("\\\"")) {
			jsCode = jsCode.replace("\\\"", "\\\\\\\"")
		}
		// Undoes the set-side marker, so a stored a``b reaches the page code as a\\\\nb.
		if (jsCode.contains("``")) {
			jsCode = jsCode.replace("``", "\\\\\\\\n")
		}
		uiBehavior.callbackToH5(jsCode)
	}
}
