package com.talmevo.jsbridge

/**
 * Called at most once per callHandler, with responseData as a string.
 */
interface OnBridgeCallback {
    /**
     * JSBridge 一次 Native 调用 js 的回调方法
     *
     * @param response 返回内容
     */
    fun onCallBack(response: String?)
}
