/*
 * Logs the two stages of x5 core setup under the JSBridge tag; onViewInitFinished also logs
 * whether the x5 core is in use.
 */
package app.jsbridge

import android.util.Log

import com.tencent.smtt.sdk.QbSdk

class X5InitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        Log.d("XNG_WebView_JSBridge", "onCoreInitFinished")
    }

    override fun onViewInitFinished(isX5: Boolean) {
        Log.d("XNG_WebView_JSBridge", "onViewInitFinished> $isX5")
    }
}
