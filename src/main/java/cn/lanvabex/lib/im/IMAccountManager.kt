/*
 * Logs a member into the Tencent IM SDK in two steps. First it posts a UserSigRequest to get a
 * user signature, and the result goes to SigFetchCallback. On success that callback calls the SDK
 * login with the signature. Users not logged in through UserHelper are treated as guests and use
 * an id prefixed with "temp_". Each stage is reported through ReportManager under the request id.
 * loginWithRetry wraps the caller's callback in RetryLoginCallback, which reruns the whole
 * fetch-and-login chain until the retry count goes below zero. requestId is shared state: retries
 * reuse the id from the latest fetchSigAndLogin call.
 */
package cn.lanvabex.lib.im

import cn.garbevel.common.arouter.user.UserHelper
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.im.bean.SigBean
import cn.lanvabex.lib.im.request.UserSigRequest
import cn.lanvabex.lib.report.ReportItemBean
import cn.lanvabex.lib.report.ReportManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

object IMAccountManager {

    /**
     * The id from the latest fetchSigAndLogin call. It is 0 before any call, and loginWithRetry
     * reuses it.
     */
    private var requestId: Long = 0

    private val timManager: V2TIMManager by lazy {
        V2TIMManager.getInstance()
    }

    public fun fetchSigAndLogin(mid: Int, requestId: Long, callback: IMCallback?) {
        this.requestId = requestId
        // Used only for the request and the report here. The IM login id is rebuilt in
        // SigFetchCallback.
        var tempID = ""
        if (UserHelper.isLogin().not()) { // 没登录用户
            tempID = "temp_$mid"
        }
        ReportManager.report(
                    ReportItemBean.createInterface(
                        "IMAccountManager",
                        "login",
                        "start fetchSig, userid:$mid,tmpUserId:$tempID",
                        "" + requestId
                    )
                )

        UserSigRequest(mid, tempID, requestId, SigFetchCallback(mid, requestId, callback)).runPost()
    }

    public fun loginWithRetry(userId: Int, callback: IMCallback?, retryCount: Int) {
        // A negative count returns without calling the callback at all.
        if (retryCount < 0) {
            return
        }
        // Each retry wraps the caller's original callback again, so wrappers never nest. For
        // example, retryCount 2 gives up to three attempts before the caller's onFail is called.
        fetchSigAndLogin(userId, requestId, RetryLoginCallback(callback, retryCount, userId))
    }

    private fun login2(userId: String, userSig: String, callback: IMCallback?) {
        timManager.login(userId, userSig, IMLoginCallback(userId, callback))
    }

    public fun logout2(callback: V2TIMCallback?) {
        timManager.logout(callback)
    }

    class RetryLoginCallback(
        private val callback: IMCallback?,
        private val retryCount: Int,
        private val userId: Int
    ) : IMCallback {
        override fun onFail(code: Int, msg: String?) {
            // Trace with retryCount 1: the first failure gives count 0 and a second attempt; a
            // second failure gives count -1, and the failure is passed to the caller.
            val count = retryCount - 1
            // 仍然还有重试次数, 重新登录
            if (count >= 0) {
                loginWithRetry(userId, callback, count)
            } else {
                // 已经登录失败
                callback?.onFail(code, msg)
            }
        }

        override fun onSuccess(data: Any?) {
            callback?.onSuccess(data)
        }
    }

    class SigFetchCallback(
        private val userId: Int,
        private val requestId: Long,
        private val callback: IMCallback?
    ) : NetCallback<SigBean> {
        private val isGuest: Boolean = UserHelper.isLogin().not()

        override fun onFailure(task: HttpTask, msg: ErrorMessage) {
            ReportManager.report(
                        ReportItemBean.createInterface(
                            "IMAccountManager",
                            "login",
                            "fetchSig, error:${msg.getMessage()}",
                            "" + requestId
                        )
                    )
            // A transport failure is reported as code -1 with the error's toString as the message.
            callback?.onFail(-1, msg.toString())
        }

        override fun onSuccess(result: SigBean) {
            val sigBean: SigBean = result
            if (sigBean.isSuccess()) {
                val sig = sigBean.data.user_sig
                xLog.d("IMAccountManager", "onSuccess, for fetchSig tim login  userId:$userId")

                var tempID = ""
                // Login state is the one captured when the request was made.
                if (isGuest) { // 没登录用户
                    // For member 42 the IM id is "temp_42" for a guest and "42" otherwise,
                    // matching the "temp_$mid" sent with the request.
                    tempID = "temp_"
                }
                ReportManager.report(
                            ReportItemBean.createIm(
                                "IMAccountManager",
                                "login",
                                "login im, id:$tempID$userId",
                                "" + requestId
                            )
                        )
                login2("$tempID$userId", sig, callback)
            } else {
                ReportManager.report(
                            ReportItemBean.createInterface(
                                "IMAccountManager",
                                "login",
                                "fetchSig, error code:${sigBean.getRet()}",
                                "" + requestId
                            )
                        )
                // A non-success response also reports code -1, so callers cannot tell it from a
                // transport failure by the code alone.
                callback?.onFail(-1, sigBean.toString())
            }
        }
    }
}
