/*
 * Chooses the application-level action for an H5 handler name; only "application_public_notify"
 * yields an action, built from the raw JSON string and the UI behavior.
 */
package com.talmevo.jsbridge.action.application

import com.talmevo.jsbridge.WebViewUIBehavior
import com.talmevo.jsbridge.action.Action
import com.talmevo.jsbridge.action.ActionFactory
import com.talmevo.jsbridge.utils.WebViewTitleBar

import org.json.JSONObject

object ApplicationActionFactory : ActionFactory {
    override fun createAction(
        action: String?,
        jsonStr: String?,
        jsonObject: JSONObject,
        behavior: WebViewUIBehavior?,
        titleBarBehavior: WebViewTitleBar.Behavior?
    ): Action<*>? {
        // Any other name, including null, yields null, so this factory gives such a request no
        // action.
        return when (action) {
            "application_public_notify" -> AppNotifyAction(jsonStr,behavior)
            else -> null
        }
    }
}
