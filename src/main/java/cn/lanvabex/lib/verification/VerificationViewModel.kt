/*
 * Tracks whether the current user has passed identity verification and starts the verification
 * flow. Each public action posts a VerificationInfoRequest with a type code (1, 2 or 3) and the
 * current user id. VerificationCallback turns the network result into a call to either the success
 * lambda or the failure lambda. The status queries write the verified flag into mutableStatus,
 * which is exposed read-only as status. doVerification instead passes the returned token to
 * RPVerify.start together with an RpVerifyCallback.
 */
package cn.lanvabex.lib.verification

import android.app.Activity
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.garbevel.common.bean.live.UserVerificationBean
import cn.lanvabex.lib.live.request.VerificationInfoRequest
import cn.garbevel.common.arouter.user.UserRouter
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import com.alibaba.security.realidentity.RPVerify
import java.lang.ref.WeakReference

/**
 * 身份验证
 **/
class VerificationViewModel : LiveBaseViewModel() {

    private val mutableStatus = MutableLiveData<Boolean>()

    /**
     * 用户是否验证过
     */
    val status: LiveData<Boolean> = mutableStatus

    /**
     * 是否验证过
     */
    fun isVerified(): Boolean {
        // A null value, before any query has finished, counts as not verified, the same as false.
        return status.value == true
    }

    /**
     * 查询验证结果
     */
    fun queryVerificationResult() {
        getVerificationInfo(3,
            {
                // approve_status 为 1 表示已认证
                mutableStatus.value = it.approve_status == 1
            },
            {
                // A failed request is recorded as unverified, so isVerified returns false
                // afterwards.
                mutableStatus.value = false
                showToast("获取认证状态失败")
            })
    }

    /**
     * 查询验证结果状态
     */
    fun queryVerificationStatus() {
        getVerificationInfo(1,
            {
                mutableStatus.value = it.approve_status == 1
            },
            {
                mutableStatus.value = false
                showToast("获取认证状态失败")
            })
    }

    /**
     * 处理验证
     */
    fun doVerification(
        currentActivity: Activity,
        callback: Function<Any, Any>? = null
    ) {
        // Only a weak reference is held across the network call, so the request does not keep the
        // activity alive. If the activity is gone when the response arrives, verification does not
        // start and callback is not invoked.
        val activityWeak = WeakReference(currentActivity)
        getVerificationInfo(2,
            { userVerificationBean ->
                val activity = activityWeak.get()
                if (activity != null) {
                    startRpVerify(activity, userVerificationBean.token, callback)
                }
            }, {
                showToast("认证失败")
                // When the request fails, the caller's callback receives null.
                callback?.apply(null)
            })
    }

    /**
     * 请求验证信息
     *
     * @param type 验证信息类型
     * @param onSuccess 请求成功的回调
     * @param onFailure 请求失败的回调
     */
    private fun getVerificationInfo(
        @VerificationInfoType type: Int,
        onSuccess: (UserVerificationBean) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        VerificationInfoRequest(type, UserRouter.getUserId(), VerificationCallback(onSuccess, onFailure)).runPost()
    }

    /**
     * 开始验证
     *
     * @param verificationToken 验证token
     */
    private fun startRpVerify(
        activity: Activity,
        verificationToken: String,
        callback: Function<Any, Any>?
    ) {
        RPVerify.start(activity, verificationToken, RpVerifyCallback(this, callback))
    }

    /**
     * 验证信息请求回调
     */
    class VerificationCallback(
        private val onSuccessCallback: ((UserVerificationBean) -> Unit)?,
        private val onFailureCallback: ((String?) -> Unit)?
    ) : NetCallback<NetResultWrap<UserVerificationBean>> {

        override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
            onFailureCallback?.invoke(errorMessage.message)
        }

        override fun onSuccess(result: NetResultWrap<UserVerificationBean>) {
            // A response flagged as successful but carrying no data goes to the failure path with
            // the server's msg.
            if (result.isSuccess && result.data != null) {
                onSuccessCallback?.invoke(result.data)
            } else {
                onFailureCallback?.invoke(result.msg)
            }
        }
    }

    companion object {

        @Retention(AnnotationRetention.RUNTIME)
        annotation class VerificationInfoType
    }
}
