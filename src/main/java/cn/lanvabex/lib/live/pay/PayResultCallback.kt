package cn.lanvabex.lib.live.pay

/** The end of a WeChat Pay request: 0 paid, -1 failed, -2 cancelled. */
interface PayResultCallback {
    fun onPayResult(i: Int, s: String?)
}

/** The recharge result as the in-room recharge sheet takes it. */
interface OnRechargeResultListener {
    fun onRechargeResult(type: Int, resultStr: String?)
}
