package cn.lanvabex.lib.im

import com.tencent.imsdk.v2.V2TIMCallback

/** Result of the IM SDK login of userId, handed to the caller's callback. */
class IMLoginCallback(private val userId: String, private val callback: IMCallback?) : V2TIMCallback {
    override fun onSuccess() {
        callback?.onSuccess(userId)
    }

    override fun onError(code: Int, desc: String?) {
        callback?.onFail(code, desc)
    }
}

/** Login again after the signature expired: marks the connection usable again, then hands on. */
class LoginCallback(private val callback: IMCallback?) : IMCallback {
    override fun onSuccess(data: Any?) {
        InitState.setStatus(1)
        callback?.onSuccess(data)
    }

    override fun onFail(code: Int, msg: String?) {
        callback?.onFail(code, msg)
    }
}

/** Receives the SDK's new messages and hands them to IMCore's dispatchers. */
class IMMessageListener : com.tencent.imsdk.v2.V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: com.tencent.imsdk.v2.V2TIMMessage?) {
        msg?.let { IMCore.onMessageReceived(IMCore, it) }
    }
}
