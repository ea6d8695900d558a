/*
 * Shows a toast with the payload's showMessage through the app-wide behavior from MainAppInjector,
 * so no WebView or title bar reference is needed.
 */
package com.talmevo.jsbridge.action.pub

import android.util.Log
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.action.ParseJsonAction
import com.talmevo.jsbridge.bean.CommonBean

class ToastAction(rawJsonStr: String?) : ParseJsonAction<CommonBean>(rawJsonStr) {

    override fun action() {
        Log.d("XNG_WebView_JSBridge", "ToastAction.action: ${data?.data?.showMessage}")
        // Inside apply, showMessage is read from the nested data; when that is null the toast is
        // skipped.
        data?.data?.apply {
            MainAppInjector.getInstance().mainAppBehavior.showToast(showMessage)
        } ?: return
    }

    override fun parseJson(): CommonBean = gson.fromJson(jsonStr, CommonBean::class.java)

}
