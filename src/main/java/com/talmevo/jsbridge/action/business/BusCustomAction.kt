/*
 * Handles business requests that have no dedicated action. Gson fills BusinessCustomBean from the
 * raw string, and the "data" object from the already parsed JSONObject is attached as busData. The
 * bean is then handed to the host through busCustomHand for its own processing.
 */
package com.talmevo.jsbridge.action.business

import android.util.Log

import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.BusinessCustomBean
import com.talmevo.jsbridge.bean.H5Result

import org.json.JSONObject

/**
 * Function describe：
 * 业务自定义类型的json解析支持，采用{@link BusinessCustomBean#busData} 方式解析数据
 */
class BusCustomAction(
    jsonStr: String?,
    private val jsonObject: JSONObject,
    private val uiBehavior: WebViewUIBehavior?
) :
    ParseJsonAction<BusinessCustomBean>(jsonStr) {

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

    override fun parseJson(): BusinessCustomBean {
        return gson.fromJson(jsonStr, BusinessCustomBean::class.java)
    }

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "DataAction.action: $jsonObject")
        //获取业务数据，通知宿主业务自行处理
        data?.busData = jsonObject.optJSONObject("data")
        uiBehavior?.busCustomHand(data)
    }
}
