/*
 * Handles the H5 login and route requests, both parsed into FuncCommonBean and told apart by
 * handlerName. Login asks the host app to open its login screen and, when the completion callback
 * runs, reports success to the page under the request's callback ID. Route may first close the
 * current WebView when type is "1", then asks the host to open the given URL. The login branch
 * casts the UI behavior's context to LifecycleOwner and the route branch casts it to Activity.
 */
package com.talmevo.jsbridge.action.business

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.talmevo.jsbridge.MainAppBehavior
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.bean.H5Result

/**
 * Function describe：
 * 打开Activity类的事件都采用统一的解析类型 {@link FuncCommonBean}
 */
class OpenActivityAction(jsonString: String?, private val uiBehavior: WebViewUIBehavior?) :
    ParseJsonAction<FuncCommonBean>(jsonString) {

    private fun createResultAndReturn(callbackId: String?, code: Int, message: String?) {
        // A null or blank callback ID skips the reply, while the login flow itself still
        // completes.
        if (callbackId == null || callbackId.isBlank()) return
        val data = H5Result.ResponseData().also {
            it.code = code
            it.message = message
        }
        val h5Result = H5Result().also {
            it.responseData = data
            it.responseID = callbackId
        }
        val callbackJsStr = createJSCodeStr(h5Result)
        uiBehavior?.callbackToH5(callbackJsStr)
    }

    override fun parseJson(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "OpenActivityAction.action: ${data?.data?.key}")
        // Without a handler name neither branch can be chosen, so the action ends without a reply.
        val handlerName: String = data?.handlerName ?: return
        val funcData = data?.data
        val mainApp: MainAppBehavior = MainAppInjector.getInstance().getMainAppBehavior()
        //打开登录
        if (handlerName == "bus_goLogin") {
            //登陆成功后执行完之后执行操作
            val callBackId = data?.callbackID
            mainApp.openLogin(uiBehavior?.fetchContext() as LifecycleOwner) {
                Log.d("XNG_WebView_JSBridge", "OpenActivityAction.登陆成功: $it")
                createResultAndReturn(callBackId, 0, "登陆成功")
            }

        } else if (handlerName == "bus_goRoute") {//打开一个页面
            // A route request without data opens nothing and sends no reply.
            if (funcData == null) return
            val isCloseCurrent = funcData.type
            val url = funcData.url
            // Only the exact string "1" closes the current WebView first; any other value, or
            // null, keeps it open.
            if(isCloseCurrent == "1"){//需要关闭当前页面
                uiBehavior?.finishCurrentWebView()
            }
            mainApp.openActivity(uiBehavior?.fetchContext() as Activity, url)
        }

    }
}
