/*
 * Maps a func_ handler name to a newly built action that carries the raw JSON and parses it
 * itself; the action is created here but not run. uiBehavior goes only to the actions that use it,
 * and any name not listed gives null.
 */
package com.talmevo.jsbridge.action.func

import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.Action
import com.talmevo.jsbridge.action.ActionFactory
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONObject

object FuncActionFactory : ActionFactory {
    override fun createAction(
        handlerName: String,
        rawJsonStr: String,
        jsonObject: JSONObject,
        uiBehavior: WebViewUIBehavior,
        titleBarBehavior: WebViewTitleBar.Behavior
    ): Action<*>? {
        // Each call builds a new instance; the three storage names all map to DataAction, which
        // branches on handlerName again after parsing.
        val action = when (handlerName) {
            "func_tel" -> DialAction(rawJsonStr)
            "func_getLocation" -> GetLocationAction(rawJsonStr, uiBehavior)
            "func_savePhoto" -> SavePhotoAction(rawJsonStr, uiBehavior)
            "func_getPhoto" -> SelectPhotoAction(rawJsonStr, uiBehavior)
            "func_getAddressBook" -> GetAddressBookAction(rawJsonStr, uiBehavior)
            "func_sms" -> SendSmsAction(rawJsonStr)
            "func_appStore" -> OpenAppStoreAction(rawJsonStr)
            "func_help" -> HelpAction(rawJsonStr, uiBehavior)
            "func_share" -> ShareAction(rawJsonStr, uiBehavior)
            "func_getStorage", "func_setStorage", "func_deleteStorage" -> DataAction(rawJsonStr, uiBehavior)
            "func_openOtherAppsWithURL" -> OpenAppAction(rawJsonStr)
            else -> null
        }
        return action
    }
}
