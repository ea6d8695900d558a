/*
 * Parses the request as a ShareBean and passes its data, with the context from uiBehavior, to the
 * main app's share; without data nothing happens.
 */
package com.talmevo.jsbridge.action.func

import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.ShareBean

/**
 * 对应 handlerName 为 func_share
 */
class ShareAction(json: String?, private val uiBehavior: WebViewUIBehavior) : ParseJsonAction<ShareBean>(json) {
	override fun action() {
		val shareData = data?.data ?: return
		// Passed on without a cast, unlike the Activity cast in HelpAction.
		val activity = uiBehavior.fetchContext()
		MainAppInjector.getInstance().mainAppBehavior.share(activity, shareData)
	}

	override fun parseJson(): ShareBean {
		return gson.fromJson(jsonStr, ShareBean::class.java)
	}
}
