/*
 * Supplies the host app's side of the JSBridge: it answers web pages' requests for device and
 * account info, shows or hides a loading dialog, logs the user out, opens pages or the login
 * screen, shares content and shows toasts. Each method forwards to app helpers such as UserRouter,
 * ToastProgressDialog, ShareHelper and LiveEventBus, and events posted on the bus are how other
 * screens learn of logout and login results. LogoutCallback ignores the logout request's response,
 * so the local logout proceeds whatever the server returns.
 */
package app.jsbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import app.abtest.CollectManager
import app.account.UserSession
import app.activity.detail.ActionClickListener as DetailActionClickListener
import app.activity.detail.RouteClickListener
import app.click.ActionClickListener
import app.net.task.PageStringTask
import app.pageforward.PageForwardHelper
import com.alibaba.android.arouter.launcher.ARouter
import share.ShareHelper
import share.ShareWindowBuilder
import share.ShareWindowItem
import app.user.UserRouter
import app.video.click.MixedClickListener

import cn.garbevel.common.bean.AutoJump
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net.utils.Util
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

import com.jeremyliao.liveeventbus.LiveEventBus
import com.talmevo.jsbridge.MainAppBehavior
import com.talmevo.jsbridge.bean.H5AuthResult
import com.talmevo.jsbridge.bean.ShareBean

import java.util.Locale

class MainAppBehaviorImpl : MainAppBehavior {
    /**
     * Builds a fresh response on every call from device, network and app values; the account
     * fields are filled only when UserRouter.isMember() is true, otherwise only isLogin is set and
     * the other account fields keep the bean's defaults.
     */
    override fun authInfo(context: Context): H5AuthResult.ResponseData {
        val data: H5AuthResult.ResponseData = H5AuthResult.ResponseData()

        data.product = "xng"
        data.pf = "5" // 客户端来源
        data.uid = Util.getDevicesId() // 获取用户Uid
        data.app_version = Util.getAppVersionName() // App client 版本号
        data.os_version = Build.VERSION.RELEASE // Android 系统版本
        data.channel = NetLibary.getChannel() // App channel 渠道
        // Lowercased with the default locale, so the resulting model string follows the device's
        // locale casing rules.
        data.device = Util.getDevicesModel().lowercase(Locale.getDefault()) // 设备型号
        data.brand = Build.BRAND // 设备品牌
        data.resolution = Util.getScreenSize() // 设备分辨率
        data.session_id = Util.getSessiId() // 用户session
        data.net = NetworkUtil.getNetworkType() // 当前联网方式
        data.android_id = Util.getAndroidId(NetLibary.getInstance().context)
        data.oa_id = NetLibary.getOaid() // 移动智能设备标识符广告联盟
        data.imei = Util.getIMEI(context) //国际移动装备辨识码

        if (UserRouter.isMember()) {
            data.isLogin = "1"
            data.mid = UserRouter.getUserId().toString() + "" // 登陆用户id
            data.nick = UserRouter.getAccessToken() // 用户昵称
            data.hurl = UserRouter.getSessionId() // 用户头像
            data.sex = "1" // 用户性别
            data.token = UserRouter.getUserMobile() // 用户token
        } else {
            data.isLogin = "0"
        }
        return data
    }

    /**
     * When loading is true, shows the dialog and, if delayMillis is positive, schedules a dismiss
     * after that delay; zero or a negative delay leaves it open until a later call with loading
     * false.
     */
    override fun loadingView(context: Context, loading: Boolean, message: String?, delayMillis: Long) {
        if (loading) {
            ToastProgressDialog.show(context, message, true)
            // 到时自动关闭加载框
            if (delayMillis > 0)
                // Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread.
                Handler().postDelayed({
                    ToastProgressDialog.dismissInstance()
                }, delayMillis)
        } else {
            ToastProgressDialog.dismissInstance()
        }
    }

    /**
     * Starts the server logout request without waiting for its result, then clears the local
     * session, has CollectManager report collected data, and posts bus events that refresh the
     * unread-message count and switch the main screen's bottom tab.
     */
    override fun logout() {
        PageStringTask(LogoutCallback()).runPost()
        UserSession.logout()
        CollectManager.reportCollectDataIfNeeded()
        LiveEventBus.get<Any>("update_unread_msg_num").post(null)
        // Requests a jump to bottom tab index 0 with child index 1.
        LiveEventBus.get<Any>("update_main_bottom_jump").post(AutoJump().apply {
            index = 0
            childIndex = 1
        })
    }

    override fun openActivity(activity: Activity?, page: String?) {
        PageForwardHelper.forwardPage(activity, page)
    }

    /**
     * Does nothing for a user who is already a member, so the observer is never called in that
     * case; otherwise it opens the login route with FLAG_ACTIVITY_NEW_TASK, needed because
     * navigation() is called without an activity context, and registers the observer on the
     * login-state event for the owner's lifecycle.
     */
    override fun openLogin(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        if (UserRouter.isMember().not()) {
            ARouter.getInstance().build("/user/login").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            // 登陆跳转的时候监听登陆是否成功
            LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY", String::class.java).observe(lifecycleOwner, observer)
        }
    }


    /**
     * Picks the share route by shareType: "0" opens a four-item share sheet where each item gets
     * its own click listener with the share data, "2" and "3" share straight to a WeChat chat or
     * Moments through ShareHelper, and any other value does nothing.
     */
    override fun share(context: Context, shareData: ShareBean.ShareData) {
        when (shareData.shareType) {
            "0" -> {
                ShareWindowBuilder().run {
                    setContext(context)
                    addItem(ShareWindowItem("微信好友", cn.garbevel.lanvabex.basicbussiness.R.drawable.share_wx_icon,
                            ActionClickListener(5, context, shareData)))

                    addItem(ShareWindowItem("朋友圈", cn.garbevel.lanvabex.basicbussiness.R.drawable.share_timeline_icon,
                            DetailActionClickListener(4, context, shareData)))
                    addItem(ShareWindowItem("QQ", cn.garbevel.lanvabex.basicbussiness.R.drawable.share_qq_icon,
                            RouteClickListener(5, context, shareData)))
                    addItem(ShareWindowItem("QQ空间", cn.garbevel.lanvabex.basicbussiness.R.drawable.share_qzone_icon,
                            MixedClickListener(5, context, shareData)))
                    show()
                }
            }
            "2" -> {
                // 微信
                ShareHelper.loadAndShareToSession(context, shareData.title, shareData.desc, shareData.url, shareData.img_url)
            }
            "3" -> {
                // 朋友圈
                ShareHelper.loadAndShareToTimeline(context, shareData.title, shareData.desc, shareData.url, shareData.img_url)
            }
        }
    }

    override fun showToast(message: String?) {
        ToastUtils2.showToastWithDuration(Toast.LENGTH_SHORT, message)
    }

}

/**
 * 退出登录请求的结果无需处理
 */
internal class LogoutCallback : NetCallback<Any> {
    override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {

    }

    override fun onSuccess(o: Any?) {

    }

}
