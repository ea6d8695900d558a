/*
 * Returns the host's business info string to the H5 page. The request is parsed into
 * FuncCommonBean, and the string comes from the UI behavior's busInfoStr. It is sent back inside
 * H5BusInfoResult, keyed by the request's callback ID, through createJSCodeStr and callbackToH5.
 */
package com.talmevo.jsbridge.action.business

import android.util.Log

import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.bean.H5BusInfoResult

/**
 * Function describe：
 * 业务数据，统一使用一个字符串标识
 * 采用统一的json解析方式 {@link FuncCommonBean}
 */
class BusinessInfoAction(jsonString: String?, private val uiBehavior: WebViewUIBehavior?) :
    ParseJsonAction<FuncCommonBean>(jsonString) {

    private fun createResultAndReturn(callbackId: String, responseData: String?) {
        val h5BusInfoResult = H5BusInfoResult()
        h5BusInfoResult.responseData = responseData
        h5BusInfoResult.responseID = callbackId
        val callbackJsStr = createJSCodeStr(h5BusInfoResult)
        uiBehavior?.callbackToH5(callbackJsStr)
    }

    override fun parseJson(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }

    override fun action() {
        //获取业务数据
        Log.d("XNG_WebView_JSBridge", "DataAction.action: ${data?.data?.key}")
        // Without a callback ID the action ends before any business info is read.
        val callBackId = data?.callbackID ?: return
        // A null UI behavior or a null string from the host gives null here, and that null is
        // still sent back as the response data.
        val busInfoStr: String? = uiBehavior?.busInfoStr()
        createResultAndReturn(callBackId, busInfoStr)
    }
}
