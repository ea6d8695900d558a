/*
 * Maps business handler names to their actions. Unlike the application factory it never returns
 * null: any unmatched name, including null, goes to BusCustomAction, which is the only action here
 * that receives the parsed JSONObject.
 */
package com.talmevo.jsbridge.action.business

import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.Action
import com.talmevo.jsbridge.action.ActionFactory
import com.talmevo.jsbridge.utils.WebViewTitleBar

import org.json.JSONObject

object BusinessActionFactory : ActionFactory {
    override fun createAction(
        action: String?,
        jsonStr: String?,
        jsonObject: JSONObject,
        behavior: WebViewUIBehavior?,
        titleBarBehavior: WebViewTitleBar.Behavior?
    ): Action<*>? {
        return when (action) {
            "bus_goLogin", "bus_goRoute" -> {
                OpenActivityAction(jsonStr, behavior)
            }

            "bus_getAuthInfo" -> AuthInfoAction(jsonStr, behavior)
            "bus_getBusInfo" -> BusinessInfoAction(jsonStr, behavior)
            "bus_goLogout" -> LogoutAction(jsonStr,behavior)
            else -> BusCustomAction(jsonStr,jsonObject,behavior)
        }
    }
}
