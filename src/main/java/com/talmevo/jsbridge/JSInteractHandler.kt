package com.talmevo.jsbridge

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.talmevo.jsbridge.action.ActionFactoryResolver
import com.talmevo.jsbridge.bean.JSRequest
import com.talmevo.jsbridge.utils.Utils
import com.talmevo.jsbridge.utils.WebViewTitleBar
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

class JSInteractHandler(private val mainHandler: Handler, private val uiBehavior: WebViewUIBehavior, private val titleBarBehavior: WebViewTitleBar.Behavior) {

    private var mUniqueId: Long = 0
    private val tag = "JSInteractHandler"
    private val callbackMap: MutableMap<String, OnBridgeCallback> = HashMap()

    /**
     * 注入 JS 代码段
     */
    @JavascriptInterface
    fun injectJs(flag: String?) {
        Log.d(Constants.logTag, "$tag.injectJs()，flag: $flag")
        // Only this exact flag triggers registration. Any other value is ignored.
        if (flag.isNullOrBlank() || flag != "jsBridge_inject_xng") return
        mainHandler.sendEmptyMessage(Constants.handlerMsgRegisterJs)
    }

    /**
     * H5 端主动调用此方法
     *
     * @param handlerName 调用的方法名称
     * @param data 调用时传递的参数
     * @param responseID 回调 ID
     */
    @JavascriptInterface
    fun handler(handlerName: String?, data: String?, responseID: String?) {
        Log.d(Constants.logTag, "$tag.handler()，handlerName: $handlerName")
        // Only "jsBridge_xng" acts. It just signals native to pull the queue, and the message
        // contents are read later through _fetchQueue.
        if (handlerName.isNullOrBlank()) return
        when (handlerName) {
            "jsBridge_xng" -> mainHandler.sendEmptyMessage(Constants.handlerMsgFetchArgs)
        }
    }

    /**
     * 组装最终不带回调的 JSRequest 对象
     *
     * @param data 调用时传递的参数
     * @param handlerName 调用方法的名称
     * @param responseID 回调 ID
     */
    private fun applyJSRequest(data: String, handlerName: String, responseID: String): JSRequest {
        val jsRequest = JSRequest()
        jsRequest.setData(data)
        jsRequest.setHandlerName(handlerName)
        jsRequest.setCallbackID(responseID)
        return jsRequest
    }

    /**
     * 生成回调 ID
     */
    private fun applyCallbackId(): String {
        // The counter keeps ids unique within this instance. The time part is thread CPU time. For
        // example, the third id may read JAVA_CB_3_1520.
        ++mUniqueId
        return String.format(Constants.CALLBACK_ID_FORMAT, "$mUniqueId" + "_" + SystemClock.currentThreadTimeMillis())
    }

    /**
     * 组装协议编串，并向 WebView 发消息调用 JS
     */
    private fun dispatchMessage(jsRequest: Any) {
        val message = Gson().toJson(jsRequest)
        // 对特殊字符进行转义
        val formatJsonString = message
            .replace("(\\\\)([^utrn])".toRegex(), "\\\\\\\\$1$2")
            .replace("(?<=[^\\\\])(\")".toRegex(), "\\\\\"")
            .replace("(?<=[^\\\\])(')".toRegex(), "\\\\'")
            .replace("%".toRegex(), URLEncoder.encode("%"))
            .replace("%7B".toRegex(), URLEncoder.encode("%7B"))
            .replace("%7D".toRegex(), URLEncoder.encode("%7D"))
            .replace("%22".toRegex(), URLEncoder.encode("%22"))
        // The escaped JSON sits inside a single-quoted JS string in a javascript: URL. Backslashes
        // and quotes are escaped, and percent signs are URL-encoded so the URL does not decode
        // them.
        val jsCode = String.format(Constants.JS_HANDLE_MESSAGE_FROM_JAVA, formatJsonString)
        val msg = Message.obtain()
        msg.obj = jsCode
        msg.what = Constants.handlerMsgInvokeJS
        mainHandler.sendMessage(msg)
    }

    /**
     * 主动调用 JS
     */
    fun callHandler(handlerName: String, data: String, callback: OnBridgeCallback?) {
        // With no callback the id stays empty, so H5 has nothing to answer to.
        var callbackID = ""
        if (callback != null) {
            callbackID = applyCallbackId()
            // Kept until H5 replies with this id as responseID.
            callbackMap[callbackID] = callback
        }
        val jsRequest = applyJSRequest(data, handlerName, callbackID)
        dispatchMessage(jsRequest)
    }

    fun handleH5Event(value: String) {
        Log.d(Constants.logTag, "$tag.handleH5Event：$value")
        if (value.isBlank()) return
        val formattedJsonStr = getFormattedJsonStr(value)
        try {
            val jsonArray = JSONArray(formattedJsonStr)
            // Must parse as a JSON array of objects. A parse error or non-object element is caught
            // and logged, and items after it are skipped.
            if (jsonArray.length() <= 0) return
            // 循环处理多条协议
            for (i in 0 until jsonArray.length()) {
                parseSingleProtocol(jsonArray[i] as JSONObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 遍历解析每条数据
     *
     * @param singleProtocolJSONObj 单条 WebView 端上报的 JSON 数据
     */
    private fun parseSingleProtocol(singleProtocolJSONObj: JSONObject) {
        // Throws if handlerName is absent, which handleH5Event catches.
        val handlerName = singleProtocolJSONObj.getString("handlerName")
        val singleProtocol: String = singleProtocolJSONObj.toString()

        // 根据 handlerName 区分协议是由 H5 主动还是被动调用 Native
        if (Utils.isH5InvokeNative(handlerName)) {
            // 1、H5 主动调用 native
            handleH5Invoke(singleProtocolJSONObj, singleProtocol)
        } else {
            // 2、H5 回调通知 被动调用 H5 的结果
            val callbackID = singleProtocolJSONObj.getString("responseID")
            // Anything not recognised as an H5 call is treated as a reply to callHandler, keyed by
            // responseID.
            invokeNativeCallback(callbackID, singleProtocolJSONObj)
        }
    }

    /**
     * H5 主动调用 native 业务逻辑处理
     */
    private fun handleH5Invoke(singleProtocolJSONObj: JSONObject, protocol: String) {
        val handlerName = singleProtocolJSONObj.getString("handlerName")
        doActionByProtocol(handlerName, singleProtocolJSONObj, protocol)
    }

    /**
     * 获取真实有效的协议 JSON 数据
     *
     * @param origin 从 JS 代码逻辑里获取的字符串
     * @return 格式化后值
     */
    private fun getFormattedJsonStr(origin: String): String {
        var formattedJsonStr = ""
        if (origin.contains("\\\\\\")) {
            // Strips the surrounding quote characters of the returned string literal. With nested
            // escaping, one level of escapes is undone. Otherwise one level is undone as well.
            val formatJsonTemp = origin.substring(1, origin.length - 1)
            formattedJsonStr = formatJsonTemp.replace("\\\"", "\"").replace("\\\\", "\\")
        } else {
            val formatJsonTemp = origin.substring(1, origin.length - 1)
            formattedJsonStr = formatJsonTemp.replace("\\\"", "\"").replace("\\\\", "\\")
        }
        return formattedJsonStr
    }

    /**
     * H5 回调后通知被通过 JS 调用的 native 端处理结果
     * H5 侧回传的 json 中包括 native 端传递时携带的回调 id
     */
    private fun invokeNativeCallback(finalCallBackId: String, singleProtocolJSONObj: JSONObject) {
        val callback = callbackMap[finalCallBackId]
        if (callback != null) {
            val responseData = singleProtocolJSONObj["responseData"]
            callback.onCallBack(responseData.toString())
            // Removed after the first reply, so later replies with the same id are ignored.
            callbackMap.remove(finalCallBackId)
        }
    }

    /**
     * 根据 JS 调用指派 Action 工厂方法创建对应的动作 Action 执行动作
     *
     * @param action 协议 action
     * @param singleProtocolJSONObj 单条完整协议的 json 对象
     */
    private fun doActionByProtocol(action: String, singleProtocolJSONObj: JSONObject, singleProtocol: String) {
        // 1、再通过命令码识别命令类别
        val actionFactory = ActionFactoryResolver.resolveActionFactory(action)
        val actionFunc = actionFactory.createAction(action, singleProtocol, singleProtocolJSONObj, uiBehavior, titleBarBehavior)
        // A null action means this client does not support the protocol. It is only logged, and H5
        // gets no reply.
        actionFunc?.action() ?: Log.d(Constants.logTag, "当前版本客户端不支持协议")
    }
}
