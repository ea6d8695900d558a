/*
 * Signs the user out on request from the H5 page. The host app logs out and the "xng_jsbridge"
 * SharedPreferences store is cleared. A success result with code 0 is then sent back, the WebView
 * is finished, and the page's register_appSignOut function is invoked, in that order.
 */
package com.talmevo.jsbridge.action.business

import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.bean.H5Result

/**
 * Function describe：
 * 退出类型的处理
 */
class LogoutAction(jsonStr: String?, private val uiBehavior: WebViewUIBehavior?) : ParseJsonAction<FuncCommonBean>(jsonStr){
    override fun parseJson(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }

    private fun createResultAndReturn(callbackId: String) {
        val responseData = H5Result.ResponseData()
        responseData.code = 0
        responseData.message = "退出成功"
        val h5Result = H5Result()
        h5Result.responseData = responseData
        h5Result.responseID = callbackId
        val callbackJsStr = createJSCodeStr(h5Result)
        uiBehavior?.callbackToH5(callbackJsStr)
        uiBehavior?.finishCurrentWebView()
        uiBehavior?.invokeH5Func("register_appSignOut")
    }

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "DataAction.action: ${data?.data?.key}")
        MainAppInjector.getInstance().getMainAppBehavior().logout()
        SPUtils.getInstance("xng_jsbridge").clear()
        // Logout and clearing go ahead even without a callback ID; an empty string is then used as
        // the responseID of the reply.
        val callBackId = data?.callbackID ?: ""
        createResultAndReturn(callBackId)
    }
}
