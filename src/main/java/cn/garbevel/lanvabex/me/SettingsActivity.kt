/*
 * Runs the settings screen: help and tutorial web pages, about, version check, account management,
 * teen mode and logout. Logout is a two-step exchange over LiveEventBus. A tap posts
 * logout_check_ismarking, and the answer on logout_go_logout either logs out at once or shows a
 * dialog about pending publishing, which logout_publishsuccess can later dismiss. The teen mode
 * label is set from TeenDataManager in initView and kept current through change_teen_mode events.
 * All observers are bound to this activity's lifecycle in initDate.
 */
package cn.garbevel.lanvabex.me

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.track.event.TrackEventUtil
import cn.garbevel.common.utils.Util
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.XngApplication
import cn.garbevel.lanvabex.main.bean.AutoJump
import cn.garbevel.lanvabex.main.manager.TeenDataManager
import cn.garbevel.lanvabex.main.VersionChecker
import cn.lanvabex.lib.collect.EventTracker
import app.account.UserSession
import cn.garbevel.lanvabex.me.task.LogoutRequest
import cn.garbevel.lanvabex.produce.manager.DurationFormatter
import cn.lanvabex.lib.collect.XngTracker
import cn.garbevel.common.bean.video.PublishBean
import cn.lanvabex.lib.video.database.PublishDatabase
import cn.lanvabex.lib.widget.navigation.NavigationBar
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talmevo.jsbridge.WebViewBuilder

class SettingsActivity : BaseActivity() {
    override fun getContentLayout() = R.layout.activity_setting

    override fun getPageName(): String {
        return "meSettingPage"
    }

    lateinit var mNavigationBar: NavigationBar
    lateinit var mTvTeenModeStatus: TextView
    /**
     * Holds the dialog shown when logout cannot go ahead right away. It is set back to null once
     * dismissLogoutDialog closes it.
     */
    private var logoutDialog: Dialog? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, SettingsActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initDate(bundle: Bundle?) {
        // Uses the boxed Boolean class as the event type for each of these three keys.
        LiveEventBus.get("logout_go_logout", Boolean::class.javaObjectType).observe(this, Observer {
            handleLogout(it)
        })
        LiveEventBus.get("logout_publishsuccess", Boolean::class.javaObjectType).observe(this, Observer {
            dismissLogoutDialog(it)
        })
        LiveEventBus
                .get("change_teen_mode", Boolean::class.javaObjectType)
                .observe(this, Observer {
                    updateTeenModeStatus(it)
                })
    }

    override fun initView(bundle: Bundle?) {
        mNavigationBar.setLeftClickListener { v -> onBackPressed() }
        if (TeenDataManager.getInstance().isTeenModeOpen()) {
            mTvTeenModeStatus.text = "已开启"
        } else {
            mTvTeenModeStatus.text = "未开启"
        }
    }

    private fun updateTeenModeStatus(open: Boolean) {
        if (open) {
            mTvTeenModeStatus.text = "已开启"
        } else {
            mTvTeenModeStatus.text = "未开启"
        }
    }

    /**
     * true goes straight to tryLogout. false shows a dialog with two listeners. The first only
     * dismisses the dialog and asks for the float window. The second discards the pending publish
     * records and tells the publish service they finished with a failed result.
     */
    private fun handleLogout(goLogout: Boolean) {
        if (goLogout) {
            tryLogout()
        } else {
            logoutDialog = DurationFormatter.showDialogWithCancle(
                    this@SettingsActivity,
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        LiveEventBus.get("logout_show_floatwindow").post(true)
                    },
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        // The records are cleared before the notice is posted, so the service gets
                        // the notice after the database is already empty.
                        PublishDatabase.getInstance(XngApplication.getAppContext()).clearAll()
                        val notice = PublishBean()
                        notice.status = "publishSuccess"
                        notice.setPublicResult(false)
                        LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE").post(notice)
                    })
        }
    }

    /**
     * The argument is ignored, so any event on logout_publishsuccess closes an open dialog.
     * Nothing happens if none is showing.
     */
    private fun dismissLogoutDialog(publishSuccess: Boolean) {
        if (logoutDialog != null && logoutDialog!!.isShowing) {
            logoutDialog!!.dismiss()
            logoutDialog = null
        }
    }

    /**
     * The outcome of LogoutRequest is only logged. The local clean-up below neither waits for it
     * nor depends on it.
     */
    private fun tryLogout() {
        LogoutRequest(object : NetCallback<Any?> {
            override fun onFailure(task: HttpTask?, message: ErrorMessage?) {
                xLog.v("SettingsActivity", "" + message)
            }

            override fun onSuccess(o: Any?) {
                xLog.v("SettingsActivity", "" + o)
            }
        }).runPost()
        UserSession.clearLoginInfo()
        XngTracker.resetUser()
        // After the session is cleared, the unread count is refreshed with a null payload and the
        // main screen is told to jump to index 0, child 1. The current teen mode state is also
        // re-posted, so observers, including this screen, refresh.
        LiveEventBus.get("update_unread_msg_num").post(null as Any?)
        val autoJump = AutoJump()
        autoJump.index = 0
        autoJump.childIndex = 1
        LiveEventBus.get("update_main_bottom_jump").post(autoJump)
        LiveEventBus
                .get("change_teen_mode", Boolean::class.javaObjectType)
                .post(TeenDataManager.getInstance().isTeenModeOpen())
        finish()
    }

    /**
     * 点击事件
     */
    fun onViewClick(view: View){
        when(view.id){
            //常见问题
            R.id.tv_qa -> WebViewBuilder()
                    .from(this)
                    .url("https://static2.guide.example/web/guide/v2/index.html#/app")
                    .title("常见问题")
                    .extraBusinessInfo("")
                    .build()
            //图文教程
            R.id.tv_picture_tutorial ->WebViewBuilder()
                    .from(this)
                    .url("https://jiaocheng.example/#/Tutorial/DianNaoBan")
                    .title("图文教程")
                    .extraBusinessInfo("")
                    .build()
            //关于我们
            R.id.tv_about -> AboutActivity.start(this)
            //版本检测点击时检测更新
            R.id.tv_version_check -> {
                // Nothing in this class hides the progress toast once the check starts.
                ToastProgressDialog.show(this, "正在获取最新版本", true)
                //看版本是否更新
                VersionChecker.checkUpdate(this, VersionCheckCallback(this))
            }
            //退出登录
            R.id.tv_logout -> {
                // Logout does not start here. It waits for the logout_go_logout answer, which
                // handleLogout processes.
                LiveEventBus.get("logout_check_ismarking").post(true)
            }
            //账号管理
            R.id.tv_account_manager -> {
                AccountManagerActivity.start(this)
                TrackEventUtil.onEvent("click", "meSettingPage", "button", "accountManage", null)
            }
            R.id.teen_mode_item -> {
                // When Util.isFastDoubleClick reports a repeat, the tap is dropped before any
                // tracking or launch.
                if (Util.isFastDoubleClick()) {
                    return
                }
                // The click is tracked with the state before switching: safe_open when teen mode
                // is on, safe_no_open otherwise.
                EventTracker.trackClick("meSettingPage", if (TeenDataManager.getInstance().isTeenModeOpen()) "safe_open" else "safe_no_open")
                TeenModeSwitchActivity.start(this)
            }
        }
    }
}
