/*
 * Link span that, when its text is tapped, opens the privacy policy page in an in-app web view
 * built through WebViewBuilder, with a fixed page title.
 */
package app.dialog

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import app.agreement.LinkColorSpan

import com.talmevo.jsbridge.WebViewBuilder

/**
 * 打开隐私协议页面
 */
internal class PrivacyPolicyClickListener(private val activity: Activity) : LinkColorSpan() {

    /**
     * Annotated as requiring API level 23; the builder starts from the activity captured at
     * construction, so the span keeps a reference to that activity for as long as the span exists.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(view: View) {
        WebViewBuilder()
                .from(activity)
                .url("https://www.videoapp.example/privacy")
                .title("隐私协议")
                .extraBusinessInfo("")
                .build()
    }

}
