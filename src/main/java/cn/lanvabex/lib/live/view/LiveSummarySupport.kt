package cn.lanvabex.lib.live.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cn.garbevel.common.permission.PermissionUtils
import cn.lanvabex.lib.live.StartPushLiveActivity
import cn.lanvabex.lib.verification.VerificationViewModel

/** A verification state that keeps the anchor from going live. */
const val IS_IDENTIFYING = false
const val IS_IDENTIFY_FAILED = false

const val LIVE_KEY_PAGE_NAME = "live_key_page_name"
const val LIVE_KEY_TAB_NAME = "live_key_tab_name"
const val LIVE_KEY_CONFIRM_TYPE = "live_key_confirm_type"
const val LIVE_MODE_CONFIRM_TYPE_START = 1
const val LIVE_KEY_RECOVER_LIVE_SEARCH_ID = "live_key_recover_live_search_id"
const val LIVE_KEY_TYPE_ACTIVITY = 1

/** The anchor's start page: the live is set up and started from there. */
typealias LiveStreamerActivity = StartPushLiveActivity

/** Opens the pages of a route ("page?query"): the live player route opens the anchor's start page. */
object RouterTool {
    const val ACTIVITY_LIVE_PLAYER = "/live/start_push"

    @JvmStatic
    fun start(url: String, activity: Activity?) {
        activity ?: return
        if (Uri.parse(url).path == ACTIVITY_LIVE_PLAYER) activity.startActivity(Intent(activity, StartPushLiveActivity::class.java))
    }
}

/** A permission request of the live pages, answered as granted or denied under requestCode. */
abstract class LivePermissionCallback(private val requestCode: Int) : PermissionUtils.PermissionCallback {
    open fun onPermissionGranted(requestCode: Int) {}
    open fun onPermissionDenied(requestCode: Int) {}

    override fun onResult(granted: Boolean) = if (granted) onPermissionGranted(requestCode) else onPermissionDenied(requestCode)
}

/** The anchor's real-name verification page: it runs the verification, then closes. */
class LiveVerificationActivity : androidx.appcompat.app.AppCompatActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        VerificationViewModel().doVerification(this) { finish() }
    }
}
