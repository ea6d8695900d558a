/*
 * Maps a bridge handler name to the action that serves it and gives each action the raw JSON plus
 * only the behavior it drives. Loading, back, open, bounce and close calls get the UI behavior,
 * title calls get the title bar behavior, and the toast gets neither. Unknown names yield null,
 * which the caller must check.
 */
package com.talmevo.jsbridge.action.pub

import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.Action
import com.talmevo.jsbridge.action.ActionFactory
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONObject

object PubActionFactory : ActionFactory {

    override fun createAction(
        handlerName: String,
        rawJsonStr: String,
        jsonObject: JSONObject,
        uiBehavior: WebViewUIBehavior,
        titleBarBehavior: WebViewTitleBar.Behavior
    ) : Action<*>? {
        // Both loading names map to one action, which reads the handler name out of the parsed
        // JSON again to choose show or hide.
        return when(handlerName) {
            "public_hideLoading", "public_showLoading" -> LoadingViewAction(rawJsonStr, uiBehavior)
            "public_setNavigator" -> TitleBackgroundAction(rawJsonStr, titleBarBehavior)
            "public_title" -> TitleStrAction(rawJsonStr, titleBarBehavior)
            "public_rightBtnType" -> TitleRightBtnAction(rawJsonStr, titleBarBehavior)
            "public_leftBtnType" -> TitleLeftBtnAction(rawJsonStr, titleBarBehavior)
            "public_showMessage" -> ToastAction(rawJsonStr)
            "public_goBackFunctionType" -> BackBtnEventAction(rawJsonStr, uiBehavior)
            "public_openWebView" -> OpenWebViewAction(rawJsonStr, uiBehavior)
            "public_setBounces" -> SetBouncesAction(rawJsonStr, uiBehavior)
            "public_close" -> CloseWebViewAction(rawJsonStr, uiBehavior)
            else -> null
        }
    }

}
