/*
 * Shows whether teen mode is on and lets the user switch it, reading and writing the state through
 * TeenDataManager. A toggle click logs an analytics event, then looks up a password stored for the
 * current account. Turning the mode on with a six-character stored password happens at once;
 * otherwise a PasswordDialog is shown and its result is handled in onPasswordResult. Each
 * successful switch refreshes the subtitle and button text and posts the new state on the
 * change_teen_mode bus channel.
 */
package cn.garbevel.lanvabex.me.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView

import app.account.UserSession
import zenvario.TeenModePasswordListener
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.widget.ActionClickListener
import share.ClickDispatcher
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.main.manager.TeenDataManager
import cn.lanvabex.lib.widget.navigation.NavigationBar
import app.abtest.CollectManager
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog.PasswordDialog
import analytics.Analytics
import app.util.TableHelper

class TeenModeSwitchActivity : BaseActivity() {

    private val subtitleOff: String = "青少年模式未开启"
    private val openButtonText: String = "开启青少年模式"
    private val subtitleOn: String = "青少年模式已开启"
    private val closeButtonText: String = "关闭青少年模式"

    override fun getLayoutId(): Int {
        return R.layout.activity_teen_mode_switch_layout
    }

    /**
     * The page name follows the current mode, so it matches the page value used in the click
     * events below.
     */
    override fun getPageName(): String {
        if (TeenDataManager.instance.isTeenMode()) {
            return "safeOpenPage"
        }
        return "safeNoOpenPage"
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<NavigationBar>(R.id.navigation_bar).setLeftClickListener(
            ActionClickListener(
                7,
                this
            )
        )
        findViewById<TextView>(R.id.tv_operation_btn).setOnClickListener { onToggleClick() }
        // Sets the texts once at startup; after that, each successful mode switch calls refreshUi
        // again.
        refreshUi()
    }

    /**
     * 刷新UI显示
     */
    private fun refreshUi() {
        if (TeenDataManager.instance.isTeenMode()) {
            findViewById<TextView>(R.id.tv_subtitle).text = subtitleOn
            findViewById<TextView>(R.id.tv_operation_btn).text = closeButtonText
        } else {
            findViewById<TextView>(R.id.tv_subtitle).text = subtitleOff
            findViewById<TextView>(R.id.tv_operation_btn).text = openButtonText
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only logs the back press; returning the super result keeps the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportBackClick()
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onToggleClick() {
        // The state is read once before any change, so every branch below works from the mode as
        // it was at click time.
        val isSwitchOn = TeenDataManager.instance.isTeenMode()
        if (isSwitchOn) {
            val params = TableHelper.pairsToMap(
                "page", "safeOpenPage",
                "name", "close"
            )
            params.put("type", "button")
            CollectManager.sendEvent("click", params, null, false)
        } else {
            val params = TableHelper.pairsToMap(
                "page", "safeNoOpenPage",
                "name", "open"
            )
            params.put("type", "button")
            CollectManager.sendEvent("click", params, null, false)
        }
        val passwordDialog = PasswordDialog(this)
        val mid = UserSession.getMid()
        // A mid of zero or less gives an empty password without a lookup; otherwise the key is
        // built from the id, so mid 5 reads TEEN_MODULE_PWD_5.
        val passwordStored: String = if (mid <= 0) "" else Analytics.getString(
            "TEEN_MODULE_PWD_" + mid
        )
        // Turning the mode on when a six-character password is already stored skips the dialog and
        // switches straight away.
        if (!isSwitchOn && passwordStored.length == 6) {
            ToastUtils.showShort("已开启")
            TeenDataManager.instance.setTeenMode(!isSwitchOn)
            refreshUi()
            LiveEventBus.get(
                "change_teen_mode",
                Boolean::class.java
            ).post(TeenDataManager.instance.isTeenMode())
            return
        }
        var modeSetting = false
        // An empty stored password puts the dialog in setting mode; a stored value of any other
        // length, such as four characters, opens it in plain entry mode.
        if (passwordStored.length == 0) {
            modeSetting = true
        }
        // The listener is given the same state values that onPasswordResult takes, captured at
        // this moment, apart from the typed password.
        passwordDialog.setResultCallback(
            TeenModePasswordListener(
                isSwitchOn,
                passwordStored,
                passwordDialog,
                this
            )
        )
        passwordDialog.setSettingMode(modeSetting)
        passwordDialog.show()
    }

    /**
     * 密码输入回调结果
     */
    fun onPasswordResult(
        isSwitchOn: Boolean,
        passwordStored: String,
        passwordDialog: PasswordDialog,
        activity: TeenModeSwitchActivity,
        passwordInputted: String?
    ) {
        if (isSwitchOn) {
            // Switching off requires the typed text to equal the stored password; when nothing is
            // stored, any input is accepted.
            if (passwordStored.length > 0 && passwordStored != passwordInputted) {
                ToastUtils.cancel()
                passwordDialog.clearInput()
                // On a mismatch the dialog stays open with its input cleared, and the mode is left
                // unchanged.
                return
            }
            ToastUtils.showShort("已关闭")
        } else {
            // 设置密码
            TeenDataManager.instance.setPassword(passwordInputted!!)
            ToastUtils.showShort("已开启")
        }
        passwordDialog.dismiss()
        // Flips the captured state rather than a fresh read, then refreshes the UI and broadcasts
        // the resulting mode.
        TeenDataManager.instance.setTeenMode(!isSwitchOn)
        refreshUi()
        LiveEventBus.get(
            "change_teen_mode",
            Boolean::class.java
        ).post(TeenDataManager.instance.isTeenMode())
    }

    /**
     * 返回按钮点击
     */
    fun onNavigationBack() {
        reportBackClick()
        finish()
    }

    /**
     * Tags the back click with the page that matches the current mode, using the same names that
     * getPageName returns.
     */
    private fun reportBackClick() {
        if (TeenDataManager.instance.isTeenMode()) {
            val params = TableHelper.pairsToMap(
                "page", "safeOpenPage",
                "name", "back"
            )
            params.put("type", "button")
            CollectManager.sendEvent("click", params, null, false)
        } else {
            val params = TableHelper.pairsToMap(
                "page", "safeNoOpenPage",
                "name", "back"
            )
            params.put("type", "button")
            CollectManager.sendEvent("click", params, null, false)
        }
    }
}
