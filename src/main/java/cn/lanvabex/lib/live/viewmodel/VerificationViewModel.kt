/*
 * Fetches the user's real-name verification info from the server and drives the RPVerify SDK flow.
 * Every request goes through getVerificationInfo with a type of 1, 2 or 3, which reduces the
 * network callback to success with data or failure with a message. The status queries publish
 * approve_status == 1 into the status LiveData, and publish false on any failure. doVerification
 * chains a token fetch into startRpVerify, which re-queries the result after a pass or fail and
 * then invokes the caller's callback.
 */
package cn.lanvabex.lib.live.viewmodel

import android.app.Activity
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.arouter.user.UserInfo
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.live.base.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.UserVerificationBean
import cn.lanvabex.lib.live.request.VerificationInfoRequest
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import java.lang.ref.WeakReference

class VerificationViewModel : LiveBaseViewModel() {
    companion object {
        annotation class VerificationInfoType
    }
    private val mutableStatus = MutableLiveData<Boolean>()
    val status: LiveData<Boolean>
        get() = mutableStatus

    /**
     * Returns false until a query has set the value, because the LiveData starts out as null.
     */
    fun isVerified(): Boolean {
        return status.value == true
    }

    fun queryVerificationResult() {
        getVerificationInfo(3, { bean ->
            mutableStatus.value = bean.approve_status == 1
        }, { msg ->
            mutableStatus.value = false
                showToast("获取认证状态失败")
        })
    }

    fun queryVerificationStatus() {
        getVerificationInfo(1, { bean ->
            mutableStatus.value = bean.approve_status == 1
        }, { msg ->
            mutableStatus.value = false
            showToast("获取认证状态失败")
        })
    }

    fun doVerification(currentActivity: Activity, callback: Function<Any?, Any?>? = null) {
        // The Activity is held weakly while the token request is pending. If it has been collected
        // by the time the token arrives, the SDK is not started and the callback is not invoked.
        val activityWeak = WeakReference(currentActivity)
        getVerificationInfo(2, { bean ->
            activityWeak.get()?.let {
                startRpVerify(it, bean.token, callback)
            }
        }, {
            showToast("认证失败")
            callback?.apply(null)
        })
    }

    private fun getVerificationInfo(@VerificationInfoType type: Int, successCallback: (UserVerificationBean) -> Unit, failureCallback: (String?) -> Unit) {
        VerificationInfoRequest(type, UserInfo.getUserId(), object : NetCallback<NetResultWrap<UserVerificationBean>> {
            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                failureCallback(errorMessage.message)
            }
            override fun onSuccess(result: NetResultWrap<UserVerificationBean>) {
                // Success needs both isSuccess and non-null data. The return leaves onSuccess, so
                // failureCallback runs only otherwise, and it receives the server's msg.
                result.takeIf { it.isSuccess && it.data != null }?.let {
                    successCallback(it.data)
                    return
                }
                failureCallback(result.msg)
            }
        }).runPost()
    }

    private fun startRpVerify(activity: Activity, token: String, callback: Function<Any?, Any?>?) {
        RPVerify.start(
            activity, token
        ) { auditResult2, code, detail -> // 认证通过或失败
            if (RPResult.AUDIT_PASS == auditResult2 || RPResult.AUDIT_FAIL == auditResult2) {
                queryVerificationResult()
            } else {
                //认证未完成
                showToast("未认证")
            }
            // The callback runs for every SDK result, right after the re-query is sent rather than
            // after it completes.
            callback?.apply(null)
        }
    }
}
