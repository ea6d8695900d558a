/*
 * X5 WebView whose constructors, below API 23, give the base class a context created from an empty
 * Configuration.
 */
package com.talmevo.jsbridge

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet

import com.tencent.smtt.sdk.WebView

class X5WebView : WebView {

    constructor(context: Context) : super(getX5WebContext(context))

    constructor(context: Context, attrs: AttributeSet?) : super(getX5WebContext(context), attrs)

    companion object {
        // From M onward the given context passes through unchanged.
        private fun getX5WebContext(context: Context) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            context.createConfigurationContext(Configuration())
        } else {
            context
        }
    }
}
