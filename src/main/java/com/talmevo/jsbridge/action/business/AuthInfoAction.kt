/*
 * Answers an H5 request for authentication data. The request is parsed into FuncCommonBean, and
 * the host app's MainAppBehavior supplies the auth info for the WebView's context. That info is
 * wrapped with the request's callback ID into H5AuthResult, turned into JavaScript by
 * createJSCodeStr and handed back through the UI behavior's callbackToH5.
 */
package com.talmevo.jsbridge.action.business

import android.util.Log

import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.bean.H5AuthResult

/**
 * Function describe：
 * 采用统一的Json解析类型{@link FuncCommonBean} 方式解析数据
 * 认证数据
 */
class AuthInfoAction(jsonString: String?, private val uiBehavior: WebViewUIBehavior?) :
    ParseJsonAction<FuncCommonBean>(jsonString) {

    private fun createResultAndReturn(callbackId: String, responseData: H5AuthResult.ResponseData) {
        val h5AuthResult = H5AuthResult()
        h5AuthResult.responseData = responseData
        h5AuthResult.responseID = callbackId
        val callbackJsStr = createJSCodeStr(h5AuthResult)
        uiBehavior?.callbackToH5(callbackJsStr)
    }

    override fun parseJson(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "DataAction.action: ${data?.data?.key}")
        // Without a callback ID no reply can be matched on the page, so the auth data is not
        // fetched at all.
        val callBackId = data?.callbackID ?: return
        val mainApp = MainAppInjector.getInstance().getMainAppBehavior()
        //获取认证数据
        val authInfo = mainApp.authInfo(uiBehavior?.fetchContext())
        createResultAndReturn(callBackId,authInfo)
    }
}
