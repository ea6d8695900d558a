/*
 * Treats the url field as an app package name: launches that app if it is installed, otherwise
 * shows a short not-installed toast.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * 对应 handlerName 为 func_openOtherAppsWithURL
 */
class OpenAppAction(json: String?) : ParseJsonAction<FuncCommonBean>(json) {
	override fun action() {
		// data!! throws on a missing bean or data before the install check runs.
		Log.d("XNG_WebView_JSBridge", "OpenAppAction.action: ${data!!.data.url}")

		val url = data!!.data.url
		if (AppUtils.isAppInstalled(url)) {
			AppUtils.launchApp(url)
		} else {
			ToastUtils.showShort("未安装该应用")
		}
	}

	override fun parseJson(): FuncCommonBean {
		return gson.fromJson(jsonStr, FuncCommonBean::class.java)
	}
}
