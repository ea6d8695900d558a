/*
 * Starts the Tencent IM SDK with SDK logging turned off and a numeric app id read from the live
 * user settings, then handles connection events through one listener. Results go to the caller's
 * ImCallback, and each event is also recorded through ReportManager.recordError. These events also
 * move the shared ImLoginStatus.instance.status: connecting moves 0 to 1, a kick-off or an expired
 * signature sets 3, and a later successful re-login sets 2. An expired signature also starts a
 * login through IMAccountManager.loginWithRetry, and that login's failure goes to the same
 * callback passed to init.
 */
package cn.lanvabex.lib.live.im

import android.content.Context
import cn.garbevel.common.arouter.user.UserManagerCommon
import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.live.utils.report.ReportItemBean
import cn.lanvabex.lib.live.utils.report.ReportManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener

/**
 * <p> 腾讯云 初始化 </p>
 *
 */
internal object IMInitManager {

    private val timManager by lazy { V2TIMManager.getInstance() }

    /**
     * 初始化IMSDK
     *
     * @param context 上下文
     * @param callback 回调
     */
    fun init(context: Context?, callback: ImCallback?) {
        // V2TIM_LOG_NONE stops the SDK from writing its own log output.
        val config = V2TIMSDKConfig().apply { logLevel = V2TIMSDKConfig.V2TIM_LOG_NONE }
        // A missing or non-numeric live IM id is passed to the callback as a failure, and initSDK
        // does not run.
        val sdkAppId = try {
            UserManagerCommon.getLiveTimId().toLong()
        } catch (e: Exception) {
            // The return exits init itself, so 0L is never used as the app id.
            0L.apply {
                xLog.d("IMInitManager", "init, e:${e.message}")
                callback?.onFail(-1, e.message)
                return
            }
        }
        timManager.initSDK(context, sdkAppId.toInt(), config, object : V2TIMSDKListener() {

            override fun onConnectFailed(code: Int, error: String) {
                super.onConnectFailed(code, error)
                callback?.onFail(code, error)

                ReportManager.instance.recordError(
                    ReportItemBean.im(
                        "IMInitManager",
                        "init",
                        "onConnectFailed, code:$code, msg:$error",
                        null
                    )
                )
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()

                // Only a status of 0 is raised to 1, so a connect after login (2) or after a
                // kick-off (3) leaves the status as it is.
                if (ImLoginStatus.instance.status == 0) {
                    ImLoginStatus.instance.status = 1
                }
                // This runs on each onConnectSuccess the listener receives, so the caller's
                // onSuccess can be called more than once.
                callback?.onSuccess(Unit)

                xLog.d("IMInitManager", "onConnectSuccess, for initSdk")

                // Success is also sent through recordError, so it is reported at the same level as
                // the failures.
                ReportManager.instance.recordError(
                    ReportItemBean.im(
                        "IMInitManager",
                        "init",
                        "onConnectSuccess",
                        null
                    )
                )
            }

            override fun onKickedOffline() {
                super.onKickedOffline()

                ReportManager.instance.recordError(
                    ReportItemBean.im(
                        "IMInitManager",
                        "init",
                        "onKickedOffline",
                        null
                    )
                )

                // Status 3 is set here with no login attempt, unlike onUserSigExpired below.
                ImLoginStatus.instance.status = 3
            }

            override fun onUserSigExpired() {
                super.onUserSigExpired()

                xLog.d("IMInitManager", "onUserSigExpired")

                ReportManager.instance.recordError(
                    ReportItemBean.im(
                        "IMInitManager",
                        "init",
                        "onUserSigExpired",
                        null
                    )
                )

                // Status 3 is set before the re-login, and only a successful login raises it to 2.
                // If the login fails, it stays 3 and the init callback gets the error.
                ImLoginStatus.instance.status = 3
                login(callback)
            }
        })
    }

    /**
     * 登录IM
     * @param callback 回调
     */
    private fun login(callback: ImCallback?) {
        IMAccountManager.loginWithRetry(
            (UserManagerCommon.getUserMid()),
            object : ImCallback {
                override fun onFail(code: Int, msg: String?) {
                    callback?.onFail(code, msg)
                }

                // The login's data is ignored and the init callback is not told of success; only
                // the status changes.
                override fun onSuccess(data: Any?) {
                    ImLoginStatus.instance.status = 2
                }
            },
            2
        )
    }
}
