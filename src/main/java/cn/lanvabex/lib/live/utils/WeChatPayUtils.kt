package cn.lanvabex.lib.live.utils

import android.app.Activity
import cn.lanvabex.lib.live.pay.PayResultCallback
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Hands an order's payment request to WeChat Pay. The result comes to WXPayEntryActivity; when
 * WeChat cannot take the request, the order stays unpaid and the callback gets -1.
 */
object WeChatPayUtils {

    @JvmStatic
    fun pay(activity: Activity, appId: String?, partnerId: String?, prepayId: String?, packageValue: String?,
            nonceStr: String?, timeStamp: String?, sign: String?, callback: PayResultCallback?) {
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        val api = WXAPIFactory.createWXAPI(activity, appId, false)
        val sent = try {
            api.registerApp(appId) && api.sendReq(req)
        } catch (e: Exception) {
            false
        }
        if (!sent) callback?.onPayResult(-1, null)
    }
}
