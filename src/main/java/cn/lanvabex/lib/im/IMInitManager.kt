/*
 * Starts the Tencent IM SDK and turns its connection events into IMCallback results, InitState
 * changes and ReportManager entries. init builds a config with SDK logging turned off, reads the
 * current user's numeric IM id and passes initSDK an InitListener that wraps the caller's
 * callback. The listener keeps that callback for its whole life, so the same callback is also
 * handed on when a re-login starts after the user signature expires.
 */
package cn.lanvabex.lib.im

import android.content.Context
import cn.garbevel.common.arouter.user.UserManagerCommon
import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.report.ReportItemBean
import cn.lanvabex.lib.report.ReportManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener

object IMInitManager {
    private const val TAG = "IMInitManager"
    private val timManager: V2TIMManager by lazy {
        V2TIMManager.getInstance()
    }

    fun init(context: Context?, callback: IMCallback?) {
        val config = V2TIMSDKConfig()
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_NONE)

        // Any failure to read or parse the id, such as a non-numeric string, is logged and
        // replaced with 0.
        val userId = try {
            UserManagerCommon.getLiveTimId().toLong()
        } catch (e: Exception) {
            xLog.d(TAG, "init, e:${e.message}")
            0L
        }

        // The Long is narrowed with toInt, which keeps only the low 32 bits, so 4294967297 would
        // arrive as 1.
        timManager.initSDK(
            context,
            userId.toInt(),
            config,
            InitListener(callback)
        )
    }

    class InitListener(private val callback: IMCallback?) : V2TIMSDKListener() {
        override fun onConnectFailed(code: Int, error: String) {
            super.onConnectFailed(code, error)
            callback?.onFail(code, error)

            ReportManager.report(
                    ReportItemBean.createIm(
                            TAG,
                            "init",
                            "onConnectFailed, code:$code, msg:$error",
                            null))
        }

        override fun onConnectSuccess() {
            super.onConnectSuccess()

            // Status moves to 1 only from 0, and any other value, such as 3 after a kick, is left
            // as is before the caller is told of success.
            if (InitState.getStatus() == 0) {
                InitState.setStatus(1)
            }
            callback?.onSuccess(Unit)

            xLog.d(TAG, "onConnectSuccess, for initSdk")
            ReportManager.report(
                    ReportItemBean.createIm(
                            TAG,
                            "init",
                            "onConnectSuccess",
                            null))
        }

        override fun onKickedOffline() {
            super.onKickedOffline()
            ReportManager.report(
                    ReportItemBean.createIm(
                            TAG,
                            "init",
                            "onKickedOffline",
                            null))
            InitState.setStatus(3)
        }

        override fun onUserSigExpired() {
            super.onUserSigExpired()
            xLog.d(TAG, "onUserSigExpired")
            ReportManager.report(
                    ReportItemBean.createIm(
                            TAG,
                            "init",
                            "onUserSigExpired",
                            null))
            InitState.setStatus(3)
            IMAccountManager.loginWithRetry(UserManagerCommon.getUserId(), LoginCallback(callback), 2)
        }
    }

}
