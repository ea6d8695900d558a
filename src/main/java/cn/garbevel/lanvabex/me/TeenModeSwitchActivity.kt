/*
 * Shows a screen that turns teen mode on or off through TeenDataManager and records analytics for
 * it. initView wires the back and toggle buttons, then calls refreshViews so the labels match the
 * stored flag. Each toggle flips the flag, redraws the labels and posts the new value on the
 * "change_teen_mode" LiveEventBus channel. The page name and every tracked event come from the
 * current flag, so the screen reports as either "safeOpenPage" or "safeNoOpenPage".
 */
package cn.garbevel.lanvabex.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import cn.garbevel.common.base.BaseActivity
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.main.manager.TeenDataManager
import cn.lanvabex.lib.collect.EventTracker
import cn.lanvabex.lib.widget.navigation.NavigationBar

import com.jeremyliao.liveeventbus.LiveEventBus

class TeenModeSwitchActivity : BaseActivity() {

    private val subtitleWhenOff = "青少年模式未开启"
    private val buttonWhenOff = "开启青少年模式"

    private val subtitleWhenOn = "青少年模式已开启"
    private val buttonWhenOn = "关闭青少年模式"

    override fun getContentLayout(): Int {
        return R.layout.activity_teen_mode_switch
    }

    override fun getPageName(): String {
        // The flag is read each time this is called, so the name follows the state at that moment.
        return if (TeenDataManager.getInstance().isTeenModeOpen()) "safeOpenPage" else "safeNoOpenPage"
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<NavigationBar>(R.id.navigation_bar).setLeftBackClickListener {
            reportBack()

            finish()
        }

        findViewById<TextView>(R.id.tv_operation_btn).setOnClickListener {
            // The event is reported for the state before the switch
            val wasOpen = TeenDataManager.getInstance().isTeenModeOpen()
            if (wasOpen) {
                EventTracker.trackClick("safeOpenPage", "close")
            } else {
                EventTracker.trackClick("safeNoOpenPage", "open")
            }

            // Labels are redrawn before the broadcast, so this screen already shows the new state
            // when subscribers react.
            TeenDataManager.getInstance().setTeenModeOpen(!wasOpen)
            refreshViews()
            // The posted value is read back from TeenDataManager after the write, not taken from
            // !wasOpen.
            LiveEventBus.get("change_teen_mode", Boolean::class.java).post(TeenDataManager.getInstance().isTeenModeOpen())
        }

        // Sets the first labels; without this they keep whatever the layout holds until the first
        // toggle.
        refreshViews()
    }

    override fun initDate(savedInstanceState: Bundle?) {

    }

    private fun refreshViews() {
        if (TeenDataManager.getInstance().isTeenModeOpen()) {
            findViewById<TextView>(R.id.tv_subtitle).text = subtitleWhenOn
            findViewById<TextView>(R.id.tv_operation_btn).text = buttonWhenOn
        } else {
            findViewById<TextView>(R.id.tv_subtitle).text = subtitleWhenOff
            findViewById<TextView>(R.id.tv_operation_btn).text = buttonWhenOff
        }
    }

    /**
     * 监听返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The event is reported before super handles the key, while the activity is still open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportBack()
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun reportBack() {
        if (TeenDataManager.getInstance().isTeenModeOpen()) {
            EventTracker.trackClick("safeOpenPage", "back")
        } else {
            EventTracker.trackClick("safeNoOpenPage", "back")
        }
    }

    companion object Starter {

        /**
         * Launches this activity from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TeenModeSwitchActivity::class.java))
        }

    }

}
