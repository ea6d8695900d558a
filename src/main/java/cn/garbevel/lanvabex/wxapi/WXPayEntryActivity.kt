/*
 * Receives WeChat payment results: the WeChat SDK hands them over in the intent that launches this
 * activity (onCreate) or in a later one (onNewIntent). handleIntent parses that intent and calls
 * back onReq or onResp, and any response closes the activity.
 */
package cn.garbevel.lanvabex.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.common.xlog.xLog
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * Created lazily on first use, with this activity as the context passed to the SDK.
     */
    private val api: IWXAPI? by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            xLog.e("xng_wx_pay", e.toString())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest intent before it is handled.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        finish()
    }
}
