/*
 * Registers MainAppBehaviorImpl as the JSBridge's app behavior, then applies TBS settings and
 * starts the x5 WebView core. The outcome of core setup is only written to the log through
 * X5InitCallback.
 */
package app.jsbridge

import android.util.Log

import cn.garbevel.lanvabex.XngApplication

import com.tencent.smtt.sdk.QbSdk
import com.talmevo.jsbridge.MainAppInjector

import java.util.HashMap

object WebViewInitializer {
    /**
     * 注入 JSBridge 行为并初始化 x5 内核
     */
    @JvmStatic
    fun initWebView(application: XngApplication) {
        MainAppInjector.getInstance().setMainAppBehavior(MainAppBehaviorImpl())
        //x5内核初始化
        val map: HashMap<String, Any?> = HashMap()
        // 在调用TBS初始化、创建WebView之前进行如下配置
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

        Log.d("XNG_WebView_JSBridge", "开始初始化↓x5")
        QbSdk.initX5Environment(application, X5InitCallback())
    }
}
