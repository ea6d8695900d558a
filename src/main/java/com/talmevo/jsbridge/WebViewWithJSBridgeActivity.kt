/*
 * Hosts an X5 WebView page that talks to its H5 content through a JavaScript bridge and carries
 * out the native actions the page asks for. onCreate reads the launch extras into args, wires the
 * title bar, configures the WebView with jsInteractHandler as its JavaScript interface and loads
 * args.url. Messages sent to mainHandler run on the main thread in MainHandlerCallBack, which
 * injects the bridge script, drains the page's queued messages into jsInteractHandler, or
 * evaluates a script. jsInteractHandler calls back into this activity through the
 * WebViewUIBehavior and title-bar overrides, and photo and contact results return through the
 * lazily built delegates.
 */
package com.talmevo.jsbridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar

import androidx.activity.ComponentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.sdk.WebView
import com.talmevo.jsbridge.bean.Args
import com.talmevo.jsbridge.bean.BusinessCustomBean
import com.talmevo.jsbridge.delegate.PhotoDelegate
import com.talmevo.jsbridge.delegate.ReadContactDelegate
import com.talmevo.jsbridge.delegate.WebViewConfigDelegate
import com.talmevo.jsbridge.utils.WebViewTitleBar

@Route(path = "/web/webview")
class WebViewWithJSBridgeActivity : ComponentActivity(), WebViewUIBehavior, WebViewTitleBar.Behavior{
    private val mainHandler = Handler(Looper.getMainLooper(), MainHandlerCallBack())
    /**
     * Created when the activity object is constructed, before onCreate has bound any view, and
     * given mainHandler plus this activity in both behavior roles.
     */
    private val jsInteractHandler = JSInteractHandler(mainHandler, this as WebViewUIBehavior, this)

    /**
     * Lazy, so each delegate is built on first use; any call to onActivityResult builds both.
     */
    private val readContactDelegate by lazy { ReadContactDelegate(this, this) }
    private val photoDelegate by lazy { PhotoDelegate(this, this) }
    private val webViewConfig by lazy { WebViewConfigDelegate(this) }

    private var args: Args? = null
    private lateinit var webView: WebView
    private lateinit var titleBar: WebViewTitleBar
    private lateinit var progressBar: ProgressBar

    // h5, appRoot, appFront
    private var backEventType = "h5"

    /**
     * Applies the mode last set by backBtnEvent. h5 goes back in the page history, or finishes
     * when there is none; appRoot starts the launcher activity; appFront finishes. Any other value
     * asks the page to run register_goBackFunctionType and returns false, which onKeyDown passes
     * on as an unconsumed key, while the three handled modes return true.
     */
    private fun backEvent(): Boolean {
        when(backEventType) {
            "h5" -> if (webView.canGoBack()) webView.goBack() else finish()
            "appRoot" -> com.blankj.utilcode.util.ActivityUtils.startLauncherActivity()
            "appFront" -> finish()
            else -> {
                invokeH5Function("register_goBackFunctionType")
                return false
            }
        }

        return true
    }

    /**
     * Needs parseArgs to have run and titleBar to be bound. A blank or missing title leaves the
     * layout's title untouched, and the back button goes through backEvent so it follows the same
     * mode as the hardware key.
     */
    private fun configTitle() {
        args?.title?.takeIf { it.isNotBlank() }?.let { titleBar.setTitle(it) }
        titleBar.onBackBtnClickListener = View.OnClickListener { backEvent() }
        titleBar.onShareBtnClickListener = View.OnClickListener { invokeH5Function("register_share") }
        titleBar.onHelpBtnClickListener = View.OnClickListener { invokeH5Function("register_help") }
        titleBar.setOnCloseBtnClickListener(View.OnClickListener { finish() })
    }

    private fun fetchArgsFromJs() {
        // Calls _fetchQueue from the injected script, which returns the JSON text of every message
        // the page has queued and then empties that queue, so each message reaches handleH5Event
        // once.
        webView.evaluateJavascript("javascript:WebViewJavascriptBridge._fetchQueue()") { s ->
            jsInteractHandler.handleH5Event(s!!)
        }
    }

    private fun injectJs() {
        Log.d("XNG_WebView_JSBridge", "XNGJsBridgeWebView.injectJs")
        // The script returns at once if window.WebViewJavascriptBridge already exists, so repeated
        // injection keeps the first bridge. A page call to callHandler queues the message, tags it
        // with a callbackID such as cb_3_<time> when a callback is given, and calls
        // window.android_xng.handler with the data. Native replies enter through
        // _handleMessageFromNative: a message with responseID runs and deletes the stored
        // callback, otherwise the registered handler for handlerName runs. A zero-delay timer then
        // calls each function listed in window.WVJBCallbacks with the bridge.
        webView.loadUrl("javascript:(function() { if (window.WebViewJavascriptBridge) { return; } if (!window.onerror) { window.onerror = function(msg, url, line) { console.log(\"WebViewJavascriptBridge: ERROR:\" + msg + \"@\" + url + \":\" + line); } } window.WebViewJavascriptBridge = { registerHandler: registerHandler, callHandler: callHandler, _fetchQueue: _fetchQueue, _handleMessageFromNative: _handleMessageFromNative }; var sendMessageQueue = []; var messageHandlers = {}; var responseCallbacks = {}; var uniqueId = 1; function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; } function callHandler(handlerName, data, responseCallback) { if (arguments.length == 2 && typeof data == 'function') { responseCallback = data; data = null; } _doSend({ handlerName:handlerName, data:data }, responseCallback); } function _doSend(message, responseCallback) { if (responseCallback) { var callbackID = 'cb_'+(uniqueId++)+'_'+new Date().getTime(); responseCallbacks[callbackID] = responseCallback; message['callbackID'] = callbackID; } sendMessageQueue.push(message); console.log(\"WebViewJavascriptBridge: 调用Android的本地方法\", message); window.android_xng.handler(\"jsBridge_xng\", message.data, responseCallback) } function _fetchQueue() { var messageQueueString = JSON.stringify(sendMessageQueue); sendMessageQueue = []; console.log(\"WebViewJavascriptBridge: \", \"返回参数内容\"); return messageQueueString; } function _dispatchMessageFromNative(messageJSON) { console.log(\"WebViewJavascriptBridge: 本地调用js方法\", messageJSON); var message = JSON.parse(messageJSON); var messageHandler; var responseCallback; if (message.responseID) { responseCallback = responseCallbacks[message.responseID]; if (!responseCallback) { return; }         console.log(\"WebViewJavascriptBridge: 本地调用js方法111\", messageJSON);\n responseCallback(message.responseData);         console.log(\"WebViewJavascriptBridge: 本地调用js方法222\", messageJSON);\n delete responseCallbacks[message.responseID]; } else { if (message.callbackID) { var callbackResponseId = message.callbackID; responseCallback = function(responseData) { _doSend({ handlerName:message.handlerName, responseID:callbackResponseId, responseData:responseData }); }; } var handler = messageHandlers[message.handlerName]; if (!handler) { console.log(\"WebViewJavascriptBridge: WARNING: no handler for message from iOS:\", message); } else { handler(message.data, responseCallback); } } }function _handleMessageFromNative(messageJSON) { _dispatchMessageFromNative(messageJSON); } setTimeout(_callWVJBCallbacks, 0); function _callWVJBCallbacks() { var callbacks = window.WVJBCallbacks; delete window.WVJBCallbacks; for (var i = 0; i < callbacks.length; i++) { callbacks[i](WebViewJavascriptBridge); } } })();")
    }

    private fun invokeH5Function(functionName: String) {
        // Sends functionName with empty data; the response is only logged.
        jsInteractHandler.callHandler(functionName, "", object : OnBridgeCallback {
            override fun onCallBack(response: String?) {
                Log.d("XNG_WebView_JSBridge", "调用js无参方法")
            }
        })
    }

    private fun invokeJS(script: String?) {
        // No result callback is given, so any value the script returns is dropped.
        webView.evaluateJavascript(script!!, null)
    }

    private fun parseArgs() {
        // Sources are tried in order: a serializable Args under args, else an Args built from the
        // URL string extra and its title extra, else a RuntimeException, so the activity cannot
        // start without one of them.
        args = intent.getSerializableExtra("args") as Args? ?: intent.getStringExtra("paramter_key_URL")?.let { Args().apply { url = it; title = intent.getStringExtra("paramter_key_title") } } ?: throw RuntimeException("jsbridge 参数传递错误")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jsbridge_activity_webview)

        // Views are bound first because configTitle and the WebView configuration below read these
        // lateinit fields.
        webView = findViewById(R.id.js_bridge_web_view)
        titleBar = findViewById(R.id.js_bridge_title_bar)
        progressBar = findViewById(R.id.js_bridge_progress_bar)

        parseArgs()
        configTitle()
        webViewConfig.baseConfig(webView)
        webViewConfig.configUserAgent(webView)
        // Registers jsInteractHandler before the first load, so bridge calls from the page have a
        // receiver from the start.
        webViewConfig.enableJavaScript(webView, jsInteractHandler)
        webViewConfig.configWebViewChromeClient(webView, titleBar)

        // The extension is read only for the log line.
        val extension = webView.x5WebViewExtension
        Log.d("XNG_WebView_JSBridge", "loadUrl: ${args?.url}>>> $extension")
        webView.loadUrl(args?.url)
    }

    /**
     * Only the back key goes to backEvent, whose result decides whether the key counts as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK) {
        backEvent()
    } else {
        super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is passed unfiltered to both delegates.
        photoDelegate.onActivityResult(requestCode, resultCode, data)
        readContactDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the contact delegate receives permission results.
        readContactDelegate.requestPermissionResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //
    // native behaviors
    //
    override fun invokeH5Func(funcName: String) {
        invokeH5Function(funcName)
    }

    /**
     * Empty string when args or its extraBusInfo is null.
     */
    override fun busInfoStr(): String = args?.extraBusInfo ?: ""

    override fun busCustomHand(customBean: BusinessCustomBean?) = Unit

    override fun bouncesWebView(bounces: Boolean) = Unit

    override fun fetchContext(): Context = this

    override fun progressBarView(progressVisible: Int, progressValue: Int) {
        progressBar.visibility = progressVisible
        progressBar.progress = progressValue
    }

    override fun loadingView(isShow: Boolean, timeOut: Long, toast: String?) {
        // Does nothing when the injector has no app behavior.
        val appBehavior = MainAppInjector.getInstance().mainAppBehavior
        appBehavior?.loadingView(this, isShow, toast, timeOut)
    }

    override fun location(coordinates: String?) = Unit

    override fun callbackToH5(callbackName: String?) {
        invokeJS(callbackName)
    }

    override fun backBtnEvent(eventType: String) {
        // Read by backEvent on the next back press; an unrecognized string makes back defer to the
        // page.
        backEventType = eventType
    }

    override fun openWebView(shouldOpenNewWebViewPage: Boolean, url: String) {
        // true opens url in a new page through WebViewBuilder and keeps this one; false only
        // closes this page.
        if (shouldOpenNewWebViewPage) {
            WebViewBuilder().from(this).url(url).build()
        } else {
            finish()
        }
    }

    override fun selectPhoto(extension: String?, callbackID: String, count: Int) {
        photoDelegate.selectPhoto(extension, callbackID, count)
    }

    override fun savePhoto(base64: String?, extension: String?, callbackID: String) {
        photoDelegate.savePhoto(base64, extension, callbackID)
    }

    override fun readContact(type: String, callbackId: String) {
        readContactDelegate.requestContact(type, callbackId)
    }

    override fun finishCurrentWebView() {
        finish()
    }

    //
    // js interact behaviors
    //
    override fun title(title: String) {
        titleBar.setTitleTxt(title)
    }

    override fun leftBtnConfig(type: String) {
        // Arguments are back then close visibility; an unrecognized type leaves both as they are.
        when(type) {
            "back" -> titleBar.setBackAndCloseVisible(View.VISIBLE, View.GONE)
            "close" -> titleBar.setBackAndCloseVisible(View.GONE, View.VISIBLE)
            "both" -> titleBar.setBackAndCloseVisible(View.VISIBLE, View.VISIBLE)
            "none" -> titleBar.setBackAndCloseVisible(View.GONE, View.GONE)
        }
    }

    override fun rightBtnConfig(type: String) {
        // Arguments are share then help visibility, so at most one is shown; other types change
        // nothing.
        when(type) {
            "help" -> titleBar.setShareAndHelpVisible(View.GONE, View.VISIBLE)
            "share" -> titleBar.setShareAndHelpVisible(View.VISIBLE, View.GONE)
            "none" -> titleBar.setShareAndHelpVisible(View.GONE, View.GONE)
        }
    }

    override fun backgroundConfig(titleBarShown: Boolean, titleBackgroundColor: String?, backgroundAlpha: Float, buttonStyle: String?, backgroundImage: String?, translucentTitle: Boolean, _busName: String?, _busAlterImgID: String?, _busSource: String?, _busType: String?) {
        // Only titleBarShown, titleBackgroundColor and buttonStyle reach the title bar, and
        // buttonStyle feeds both the background styling and the text color.
        titleBar.visibility = if (titleBarShown) View.VISIBLE else View.GONE

        titleBar.setTitleBackgroundColor(titleBackgroundColor, buttonStyle)
        titleBar.setTitleTxtColor(buttonStyle)
    }

    // dispatches the messages posted to mainHandler
    inner class MainHandlerCallBack : Handler.Callback {
        /**
         * Returning true for every message keeps the Handler's own handleMessage from running.
         * 1000 injects the bridge, 1001 drains the page queue and 1003 evaluates msg.obj, which
         * must be a String or the cast throws; other codes are ignored.
         */
        override fun handleMessage(msg: Message): Boolean {
            when(msg.what) {
                1000 -> injectJs()
                1001 ->  fetchArgsFromJs()
                1003 -> {
                    val script = msg.obj as String
                    invokeJS(script)
                }
            }
            return true
        }
    }

    companion object {
        /** The title bar's back tap, as app.clicks.ClickDispatcher2 (default) and share.ClickDispatcher (else) call it. */
        @JvmStatic
        fun handleViewClick(activity: WebViewWithJSBridgeActivity, view: View?) {
            // view is ignored; the tap follows the same back mode as the title bar button and the
            // back key.
            activity.backEvent()
        }

        /**
         * Same as handleViewClick with the same arguments.
         */
        @JvmStatic
        fun backClick(activity: WebViewWithJSBridgeActivity, view: View?) = handleViewClick(activity, view)

        /** The title bar's share tap, as app.clicks.ClickDispatcher (else) calls it. */
        @JvmStatic
        fun shareClick(activity: WebViewWithJSBridgeActivity, view: View?) {
            // Sends the same request as the title bar's share button.
            activity.invokeH5Function("register_share")
        }
    }
}
