/*
 * Shows a blocking usage-limit notice whose text and page name depend on the time limit type
 * passed to start. A value of 2 selects the daily 40-minute notice. Any other value, including a
 * missing extra, selects the nightly curfew notice. The back key is swallowed, so only the confirm
 * button closes the page, after tracking the click.
 */
package cn.garbevel.lanvabex.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.lanvabex.R
import cn.lanvabex.lib.collect.EventTracker

class ZenvaRioWarnActivity : BaseActivity() {
    companion object Launcher {
        /**
         * NEW_TASK lets callers start this page from a non-activity context.
         */
        fun start(context: Context, timeLimitType: Int) {
            val intent = Intent(context, ZenvaRioWarnActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("intent_key_time_limit_type", timeLimitType)
            }
            context.startActivity(intent)
        }
    }

    override fun getContentLayout() = R.layout.activity_anti_addiction_warn
    override fun initDate(bundle: Bundle?) {}
    override fun getPageName(): String {
        // The default of 1 maps a missing extra to the night page. For example, 2 gives
        // safe40minPage, while 1 or 3 give safe22_6Page.
        return if (intent.getIntExtra("intent_key_time_limit_type", 1) == 2) {
            "safe40minPage"
        } else {
            "safe22_6Page"
        }
    }

    private val limitTip = "今日您已累计使用40分钟，请合理安排使用时间"
    private val defaultTip = "为了保障充足的休息时间，您在每日晚22时至次日早6时期间无法使用示例相册"

    override fun initView(bundle: Bundle?) {
        val timeLimitType = intent.getIntExtra("intent_key_time_limit_type", 1)
        if (timeLimitType == 2) {
            findViewById<TextView>(R.id.tv_content).text = limitTip
        } else {
            findViewById<TextView>(R.id.tv_content).text = defaultTip
        }
        findViewById<TextView>(R.id.tv_know_btn).setOnClickListener {
            if (timeLimitType == 2) {
                EventTracker.trackClick("safe40minPage", "i_know")
            } else {
                EventTracker.trackClick("safe22_6Page", "i_know")
            }
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back, so the notice can only be dismissed through tv_know_btn.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
