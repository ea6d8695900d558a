package cn.lanvabex.lib.live.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import cn.garbevel.common.share.ShareWidget
import cn.lanvabex.lib.live.manage.LiveApi
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.bean.ShareInfo

/** The soft keyboard of the live inputs, and sharing a live room. */
object KeyboardUtils {

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Fetches the live's share card and opens the share panel for it while the screen lives. */
    @JvmStatic
    fun share(activity: Activity, lifecycle: Lifecycle, liveId: String?, listener: Any?) {
        val id = liveId?.toLongOrNull() ?: return
        LiveApi.getShareInfo(id, object : ResultCallback<ShareInfo> {
            override fun onSuccess(data: ShareInfo?) {
                if (data != null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    ShareWidget.showSimpleShareDialog(activity, lifecycle, data)
                }
            }
        })
    }
}
