/*
 * Prepares a WebView for hybrid pages. It applies settings for zoom, caching, DOM storage and
 * layout, tags the user agent with the app's version and package name, and installs a chrome
 * client that reports load progress to the shared uiBehavior and titles an empty title bar. It can
 * also enable JavaScript with a bridge object. Each method acts only on the WebView passed in.
 */
package com.talmevo.jsbridge.delegate

import android.annotation.SuppressLint
import android.view.View
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.talmevo.jsbridge.JSInteractHandler
import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.utils.WebViewTitleBar

class WebViewConfigDelegate(private val uiBehavior: WebViewUIBehavior) {

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun baseConfig(webView: WebView) {
        val settings = webView.settings
        settings.saveFormData = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // Pinch and built-in zoom stay available while the on-screen zoom buttons are hidden.
        settings.displayZoomControls = false
        settings.setAppCacheEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Together with useWideViewPort, the page is laid out at its viewport width and then
        // zoomed out to fit the screen.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.blockNetworkImage = false
        settings.domStorageEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Fixes page text scaling at 100 percent.
        settings.textZoom = 100
    }

    /**
     * 在UA字符串后拼接版本号和包名：UA + "/" + 版本号 + "/" + 包名
     */
    fun configUserAgent(view: WebView?) {
        val VERSION_NAME = com.blankj.utilcode.util.AppUtils.getAppVersionName()
        val packageName = com.blankj.utilcode.util.Utils.getApp().getPackageName()
        // The parameter is nullable, but the !! throws NullPointerException when view is null.
        val settings: WebSettings = view!!.getSettings()
        // For example, version 1.2.0 and package com.example.app turn "Mozilla/5.0 ..." into
        // "Mozilla/5.0 .../1.2.0/com.example.app". Each call appends again, so two calls on one
        // WebView add the suffix twice.
        settings.setUserAgentString(settings.userAgentString + "/" + VERSION_NAME + "/" + packageName)
    }

    /**
     * WebViewChromeClient 增加对js 对话框的监听。
     * 调整加载进度条的显示。
     */
    fun configWebViewChromeClient(webView: WebView, bar: WebViewTitleBar? = null) {
        webView.webChromeClient = object : WebChromeClient() {

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress below 100 shows the bar, so 40 gives VISIBLE with 40. Progress 100
                // gives GONE.
                uiBehavior.progressBarView(if (newProgress < 100) View.VISIBLE else View.GONE, newProgress)
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page title is used only when a bar exists and its center text is null or
                // empty, so a title already set is kept.
                if (bar?.tvCenter?.text.isNullOrEmpty()) {
                    bar?.setTitle(title)
                }
            }
        }
    }

    fun enableJavaScript(webView: WebView, handler: JSInteractHandler?) {
        webView.settings.javaScriptEnabled = true
        // Page scripts reach the handler under the global name "android_xng". A null handler is
        // passed through unchanged.
        webView.addJavascriptInterface(handler, "android_xng")
    }

}
