/*
 * Starts the intent that AppStoreUtils builds from the url field, and gives up when url is null.
 */
package com.talmevo.jsbridge.action.func

import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.utils.AppStoreUtils

/**
 * 对应 handlerName 为 func_appStore
 */
class OpenAppStoreAction(json: String?) : ParseJsonAction<FuncCommonBean>(json) {
    override fun action() {
        // The log's data!! throws on a missing bean or data, so the null check on url below only
        // covers url itself.
        Log.d("XNG_WebView_JSBridge", "OpenAppStoreAction.action: ${data!!.data.url}")

        val url = data!!.data.url ?: return
        ActivityUtils.startActivity(AppStoreUtils.getAppStoreIntent(url))
    }

    override fun parseJson(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }
}
