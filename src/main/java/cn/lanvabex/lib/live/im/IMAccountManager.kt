/*
 * Logs a user into the IM SDK in two stages: login2 asks for a login signature through
 * FetchSigTask, and SigCallback, on a successful result, passes that signature to
 * V2TIMManager.login under either the plain user id or a temp_ id. The object keeps the most
 * recent loginId, which login2 overwrites and loginWithRetry reuses, and tags its reports with it.
 * loginWithRetry wraps the caller's callback in RetryCallback, which starts a fresh login2 on each
 * failure until its count runs out. logout2 forwards straight to the SDK.
 */
package cn.lanvabex.lib.live.im

import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.live.im.bean.SigBean
import cn.lanvabex.lib.live.im.sigfetch.FetchSigTask
import cn.lanvabex.lib.live.utils.report.ReportItemBean
import cn.lanvabex.lib.live.utils.report.ReportManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 账号登录管理器
 *
 */
object IMAccountManager {

    private const val TAG = "IMAccountManager"

    private val mTimManager: V2TIMManager by lazy {
        V2TIMManager.getInstance()
    }

    /**
     * Last loginId given to login2; loginWithRetry reads it, so a retry before any login2 call
     * uses 0.
     */
    private var loginId = 0L

    /**
     * 登出
     */
    fun logout2(callback: V2TIMCallback?) {
        mTimManager.logout(callback)
    }

    /**
     * 登录
     */
    fun login2(userId: Int, loginId: Long, callback: ImCallback?) {
        this.loginId = loginId
        // Signed-in users send an empty temporary id; others send temp_ plus the numeric id, so 7
        // becomes temp_7.
        val tmpUserId = if (UserManager.isLogin()) "" else "temp_$userId"
        ReportManager.report(ReportItemBean.avConnFailed(TAG, "login", "start fetchSig, userid:$userId,tmpUserId:$tmpUserId", "$loginId"))
        // SigCallback gets the same userId and loginId, so its reports and the IM login match this
        // request.
        val fetchSigTask = FetchSigTask(userId, tmpUserId, loginId, SigCallback(userId, loginId, callback))
        fetchSigTask.runPost()
    }

    private fun loginIm(userId: String, sig: String, callback: ImCallback? = null) {
        mTimManager.login(userId, sig, TimLoginCallback(userId, callback))
    }

    fun loginWithRetry(userId: Int, callback: ImCallback?, retryTimes: Int) {
        // A negative count returns at once without calling callback, so the caller hears nothing.
        if (retryTimes < 0) {
            return
        }
        // Reuses the stored loginId instead of taking a new one.
        IMAccountManager.login2(userId, loginId, RetryCallback(callback, retryTimes, userId))
    }

    private class RetryCallback(
        private val callback: ImCallback?,
        private val retryTimes: Int,
        private val userId: Int
    ) :
        ImCallback {
        override fun onFail(code: Int, msg: String?) {
            // Each failure retries with one less: retryTimes 2 gives attempts at 2, 1 and 0, and
            // only the failure at 0 reaches callback, so N retries means N+1 attempts.
            if (retryTimes - 1 >= 0) {
                loginWithRetry(userId, callback, retryTimes - 1)
            } else {
                callback?.onFail(code, msg)
            }
        }

        override fun onSuccess(data: Any?) {
            callback?.onSuccess(data)
        }

    }

    /**
     * 使用服务端返回的登录签名
     *
     */
    private class SigCallback(
        private val userId: Int,
        private val loginId: Long,
        private val callback: ImCallback?
    ) : NetCallback<SigBean> {
        private val prefix = if (UserManager.isLogin()) "" else "temp_"

        override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
            ReportManager.report(
                ReportItemBean.avConnFailed(
                    TAG,
                    "login",
                    "fetchSig, error:${errorMessage.message}",
                    loginId.toString()
                )
            )
            // A network failure always ends with code -1 and the SDK login is never attempted.
            callback?.onFail(-1, errorMessage.toString())
        }

        override fun onSuccess(result: SigBean) {
            // A response that arrives but is not marked successful also ends with -1, carrying the
            // bean's text.
            if (result.isSuccess) {
                val data: SigBean.DataBean = result.data
                val sig = data.userSig
                xLog.d(
                    TAG,
                    "onSuccess, for fetchSig tim login  userId:$userId"
                )
                // The prefix is the one captured when the request was made. A signed-out user 42
                // logs in as "temp_42".
                ReportManager.report(
                    ReportItemBean.avConnection(
                        TAG,
                        "login",
                        "login im, id:$prefix$userId",
                        loginId.toString()
                    )
                )
                // Only this branch reaches the SDK; its outcome goes to callback through
                // TimLoginCallback.
                loginIm("$prefix$userId", sig, callback)
            } else {
                ReportManager.report(
                    ReportItemBean.avConnFailed(
                        TAG,
                        "login",
                        "fetchSig, error code:${result.ret}",
                        loginId.toString()
                    )
                )
                callback?.onFail(-1, result.toString())
            }
        }
    }

}
