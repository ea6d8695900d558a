package cn.lanvabex.lib.verification

import androidx.arch.core.util.Function
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult

/** The end of a real-person verification: a passed or failed audit asks the server for the result. */
class RpVerifyCallback(private val viewModel: VerificationViewModel, private val callback: Function<Any, Any>?) : RPEventListener {
    override fun onFinish(auditResult: RPResult?, code: String?, msg: String?) {
        if (auditResult == RPResult.AUDIT_PASS || auditResult == RPResult.AUDIT_FAIL) {
            viewModel.queryVerificationResult()
        } else {
            viewModel.showToast("未认证")
        }
        callback?.apply(Unit)
    }
}
