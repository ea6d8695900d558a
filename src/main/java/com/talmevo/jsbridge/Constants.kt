/*
 * Shared constants for the WebView JS bridge: Handler message codes that JSInteractHandler posts
 * to its main-thread handler, the script injected to create window.WebViewJavascriptBridge, and
 * the javascript: URLs used to pull queued H5 messages and to push native messages. It also holds
 * the handlerName strings of the H5 protocol. buildInvokeJSCodeStr fills the push URL.
 */
package com.talmevo.jsbridge

class Constants {
    companion object {
        const val logTag = "XNG_WebView_JSBridge"
        /**
         * These codes are what the receiving Handler switches on, so each must be distinct.
         */
        const val handlerMsgRegisterJs = 1000 // 注册 JS
        const val handlerMsgFetchArgs = 1001 // 提取参数
        const val handlerMsgInvokeJS = 1003 // 调用 JS 方法

        /**
         * Injected bridge script, which returns early if the bridge already exists. callHandler
         * pushes {handlerName, data, callbackID} onto sendMessageQueue and signals native through
         * window.android_xng.handler("jsBridge_xng", ...); native then reads and empties the queue
         * with _fetchQueue. A message from native that carries responseID runs and deletes the
         * matching stored callback. Any other message goes to its registered handler, along with a
         * callback that queues a reply carrying that ID as responseID. Finally every function in
         * window.WVJBCallbacks is called with the bridge.
         */
        const val jsStr = "javascript:(function() { if (window.WebViewJavascriptBridge) { return; } if (!window.onerror) { window.onerror = function(msg, url, line) { console.log(\"WebViewJavascriptBridge: ERROR:\" + msg + \"@\" + url + \":\" + line); } } window.WebViewJavascriptBridge = { registerHandler: registerHandler, callHandler: callHandler, _fetchQueue: _fetchQueue, _handleMessageFromNative: _handleMessageFromNative }; var sendMessageQueue = []; var messageHandlers = {}; var responseCallbacks = {}; var uniqueId = 1; function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; } function callHandler(handlerName, data, responseCallback) { if (arguments.length == 2 && typeof data == 'function') { responseCallback = data; data = null; } _doSend({ handlerName:handlerName, data:data }, responseCallback); } function _doSend(message, responseCallback) { if (responseCallback) { var callbackID = 'cb_'+(uniqueId++)+'_'+new Date().getTime(); responseCallbacks[callbackID] = responseCallback; message['callbackID'] = callbackID; } sendMessageQueue.push(message); console.log(\"WebViewJavascriptBridge: 调用Android的本地方法\", message); window.android_xng.handler(\"jsBridge_xng\", message.data, responseCallback) } function _fetchQueue() { var messageQueueString = JSON.stringify(sendMessageQueue); sendMessageQueue = []; console.log(\"WebViewJavascriptBridge: \", \"返回参数内容\"); return messageQueueString; } function _dispatchMessageFromNative(messageJSON) { console.log(\"WebViewJavascriptBridge: 本地调用js方法\", messageJSON); var message = JSON.parse(messageJSON); var messageHandler; var responseCallback; if (message.responseID) { responseCallback = responseCallbacks[message.responseID]; if (!responseCallback) { return; }         console.log(\"WebViewJavascriptBridge: 本地调用js方法111\", messageJSON);\n" +
                " responseCallback(message.responseData);         console.log(\"WebViewJavascriptBridge: 本地调用js方法222\", messageJSON);\n" +
                " delete responseCallbacks[message.responseID]; } else { if (message.callbackID) { var callbackResponseId = message.callbackID; responseCallback = function(responseData) { _doSend({ handlerName:message.handlerName, responseID:callbackResponseId, responseData:responseData }); }; } var handler = messageHandlers[message.handlerName]; if (!handler) { console.log(\"WebViewJavascriptBridge: WARNING: no handler for message from iOS:\", message); } else { handler(message.data, responseCallback); } } }" +
                "function _handleMessageFromNative(messageJSON) { _dispatchMessageFromNative(messageJSON); } setTimeout(_callWVJBCallbacks, 0); function _callWVJBCallbacks() { var callbacks = window.WVJBCallbacks; delete window.WVJBCallbacks; for (var i = 0; i < callbacks.length; i++) { callbacks[i](WebViewJavascriptBridge); } } })();"


        /**
         * Returns the page's pending outgoing messages as one JSON array string and empties the
         * queue.
         */
        const val fetchArgsFromJS = "javascript:WebViewJavascriptBridge._fetchQueue()"
        /**
         * The %s value is placed inside single quotes, so quotes and backslashes in it have to be
         * escaped before formatting, as JSInteractHandler.dispatchMessage does.
         */
        const val JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');"
        /**
         * Native callback IDs. For example, counter 3 and thread time 1520 give JAVA_CB_3_1520,
         * which H5 echoes back as responseID.
         */
        const val CALLBACK_ID_FORMAT = "JAVA_CB_%s"

    //     ***************************  ***************  ***************  交互协议 *****************************
        // 用户控制相关
        const val busGetAuthInfo = "bus_getAuthInfo" // 获取授权信息
        /**
         * The string values, not the constant names, are what H5 sends as handlerName. They are
         * grouped by the bus_, func_, application_ and public_ prefixes.
         */
        const val busGetArgus = "bus_getBusInfo" // 获取用户信息参数
        const val busLogout = "bus_goLogout" // 登出协议
        const val busToLogin = "bus_goLogin" // 跳转到登录页面
        const val busToAnotherPageAndClose = "bus_goRoute" // 跳转到另一页面并关闭当前页面

        // 原生功能相关
        const val funcShare = "func_share"
        /**
         * Values can differ from the constant names: funcDial is matched as func_tel.
         */
        const val funcDial = "func_tel"
        const val funcSendSms = "func_sms"
        const val funcGetLocation = "func_getLocation"
        const val funcTakePhoto = "func_getPhoto"
        const val funcOpenApp = "func_openOtherAppsWithURL"
        const val funcHelp = "func_help"
        const val funcOpenAppStore = "func_appStore"
        const val funcGetAddressBook = "func_getAddressBook"
        const val funcSetNativeData = "func_setStorage"
        const val funcGetNativeData = "func_getStorage"
        const val funcDelNativeData = "func_deleteStorage"
        const val funcSavePhoto = "func_savePhoto"

        // 应用基础相关
        const val appNotify = "application_public_notify" // 向 H5 发送来自原生的消息

        // 公共页面特性
        const val pubOpenWebView = "public_openWebView" // 打开新的 webview
        const val pubCloseWebView = "public_close" // 关闭当前 webview
        const val pubTitleStr = "public_title" // 标题欄设置标题
        const val pubTitleRightBtn = "public_rightBtnType" // 标题栏右边图标按钮设置
        const val pubTitleLeftBtn = "public_leftBtnType" // 标题栏左边图标按钮设置
        const val pubTitleBackground = "public_setNavigator" // 标题栏背景风格设置
        const val pubShowToast = "public_showMessage" // Toast 提示
        const val pubShowLoading = "public_showLoading" // 展示 Loading 状态提示
        const val pubHideLoading = "public_hideLoading" // 隐藏 Loading 状态
        const val pubSetBounces = "public_setBounces" // 设置 webview 滚动条回弹
        const val pubShowWebViewDebug = "public_isShowControlPanel" // 设置是否显示 Webview 调试面板
        const val pubBackBtnEvent = "public_goBackFunctionType"

        /**
         * The ID is inserted as is. For example, JAVA_CB_1_5 yields
         * javascript:WebViewJavascriptBridge._handleMessageFromNative('JAVA_CB_1_5'); and a null
         * argument is formatted as the text null.
         */
        fun buildInvokeJSCodeStr(callbackId: String?): String? {
            return String.format(JS_HANDLE_MESSAGE_FROM_JAVA, callbackId)
        }
    }

}
