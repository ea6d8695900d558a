/*
 * Shows a usage-limit notice whose text and analytics page name depend on the limit type passed in
 * the intent. Launcher starts it from the application. Type 2 selects the daily-usage message, and
 * any other value selects the night-time message. The back key is consumed, so it cannot close the
 * screen. The acknowledge button's listener receives the type and this activity.
 */
package cn.garbevel.lanvabex.me.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import zenvario.ZenvaRioWarnClickListener
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.lanvabex.basicbussiness.R

class ZenvaRioWarnActivity : BaseActivity() {

    private val warnMessage: String = "为了保障充足的休息时间，您在每日晚22时至次日早6时期间无法使用示例应用"
    private val usageMessage: String = "今日您已累计使用40分钟，请合理安排使用时间"

    object Launcher {
        fun start(application: BaseApplication, limitType: Int) {
            val prefs = Intent(application, ZenvaRioWarnActivity::class.java)
            // Android requires the new-task flag when an activity is started from an application
            // context.
            prefs.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            prefs.putExtra("intent_key_time_limit_type", limitType)
            application.startActivity(prefs)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_anti_addiction_warn_layout
    }

    override fun initData(savedInstanceState: Bundle?) {
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra defaults to 1, which selects the night-time message and the safe22_6Page
        // name.
        var type = intent.getIntExtra(
            "intent_key_time_limit_type",
            1
        )
        if (type == 2) {
            findViewById<TextView>(R.id.tv_content).text = usageMessage
        } else {
            findViewById<TextView>(R.id.tv_content).text = warnMessage
        }
        findViewById<TextView>(R.id.tv_know_btn).setOnClickListener(
            ZenvaRioWarnClickListener(type, this)
        )
    }

    override fun getPageName(): String {
        var type =
            intent.getIntExtra(
                "intent_key_time_limit_type",
                1
            )
        if (type == 2) {
            return "safe40minPage"
        }
        return "safe22_6Page"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so the notice cannot be dismissed with it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val defaultValue = 0
    }
}
