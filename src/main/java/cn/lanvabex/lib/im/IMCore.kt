/*
 * Front end for the Tencent IM SDK used by the rest of the app. It covers login (initializing the
 * SDK first when needed), logout, joining and leaving groups, sending custom group messages, and
 * routing custom group messages to registered IMMessageDispatcher objects. The first access to the
 * object runs init, which registers an advanced message listener with the SDK's message manager.
 * Small private callback classes adapt the SDK's V2TIMCallback and V2TIMValueCallback to
 * IMCallback, passing Unit as the success data when the SDK gives none. Message payloads are JSON
 * holding an int "type" and a string "content", and each payload goes to the dispatchers whose
 * conversation id equals the message's group id.
 */
package cn.lanvabex.lib.im

import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.report.ReportItemBean
import cn.lanvabex.lib.report.ReportManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.json.JSONException
import org.json.JSONObject

public object IMCore {

    private val timManager: V2TIMManager by lazy {
        V2TIMManager.getInstance()
    }

    private val messageManager: V2TIMMessageManager by lazy {
        V2TIMManager.getMessageManager()
    }

    private val messageListener: V2TIMAdvancedMsgListener by lazy {
        IMMessageListener()
    }

    /**
     * Iterated with a for loop in onMessageReceived, so a dispatcher must not add or remove
     * dispatchers from inside dispatch, or the ArrayList iterator throws
     * ConcurrentModificationException.
     */
    private var xngMessageListeners = ArrayList<IMMessageDispatcher>()

    public fun login(mid: Int, requestId: Long, callback: IMCallback?) {
        // A count of zero or less means the SDK has not been initialized. Login then waits for
        // init, and an init failure goes straight to the caller.
        if (IMInitState.initCount() <= 0) {
            IMInitManager.init(
                BaseApplication.getApplication().applicationContext, InitThenLoginCallback(
                    mid,
                    requestId, callback
                )
            )
        } else {
            IMAccountManager.fetchSigAndLogin(mid, requestId, callback)
        }
    }

    private class InitThenLoginCallback(
        private val userId: Int,
        private val requestId: Long,
        private val callback: IMCallback?
    ) : IMCallback {
        override fun onFail(errorCode: Int, msg: String?) {
            callback?.onFail(errorCode, msg)
        }

        override fun onSuccess(data: Any?) {
            IMAccountManager.fetchSigAndLogin(userId, requestId, callback)
        }
    }

    public fun logout(callback: IMCallback?) {
        IMAccountManager.logout2(LogoutCallback(callback))
    }

    public fun joinGroup(groupId: String, message: String?, callback: IMCallback?) {
        IMGroupManager.joinGroup2(groupId, message, GroupOpCallback(callback))
    }

    public fun quitGroup(groupId: String, callback: IMCallback?) {
        IMGroupManager.quitGroup2(groupId, GroupSimpleCallback(callback))
    }

    private class LogoutCallback(private val callback: IMCallback?) : V2TIMCallback {
        override fun onError(code: Int, desc: String?) {
            xLog.e("IMCore", "onError, for logout code:$code, msg:$desc")
            ReportManager.report(
                        ReportItemBean.createIm(
                            "IMCore",
                            "logout",
                            "onError, code:$code, msg:$desc",
                            null
                        )
                    )
            callback?.onFail(code, desc)
        }

        override fun onSuccess() {
            // The caller is notified before the success is logged and reported.
            callback?.onSuccess(Unit)
            xLog.e("IMCore", "onSuccess, for logout")
            ReportManager.report(
                        ReportItemBean.createIm(
                            "IMCore",
                            "logout",
                            "onSuccess",
                            null
                        )
                    )
        }
    }

    public fun addDispatcher(dispatcher: IMMessageDispatcher) {
        // Duplicates are ignored, so each dispatcher receives a given message at most once.
        if (xngMessageListeners.contains(dispatcher).not()) {
            xngMessageListeners.add(dispatcher)
        }
    }

    public fun removeDispatcher(dispatcher: IMMessageDispatcher) {
        xngMessageListeners.remove(dispatcher)
    }

    internal fun onMessageReceived(core: IMCore, message: V2TIMMessage) {
        xLog.d("IMCore", "onMessageReceiver, type:" + message.elemType + " groupID:" + message.groupID)
        // Messages with no group id are dropped without dispatch.
        val groupId = message.groupID ?: return

        var elem: V2TIMElem? = message.customElem
        try {
            // If reading the next element throws, the error is reported and processing starts from
            // customElem.
            if (message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // 非自定义类型消息时，从下一个 elem 开始处理
                elem = message.customElem?.nextElem
            }
        } catch (e: Exception) {
            xLog.e("IMCore", "onMessageReceiver, e:${e.message}")
            ReportManager.report(
                        ReportItemBean.createIm(
                            "IMCore",
                            "onMessageReceiver",
                            "e:$e", null
                        )
                    )
        }

        // Walks the element chain through nextElem and skips elements that are not custom, so one
        // message can dispatch several payloads.
        while (elem != null) {
            if (elem !is V2TIMCustomElem) {
                elem = elem.nextElem
                continue
            }
            val str = String(elem.data, Charsets.UTF_8)
            xLog.d("IMCore", "onMessageReceiver, str:" + str + " \n\r")
            ReportManager.report(
                        ReportItemBean.createIm(
                            "IMCore",
                            "handleSingleElemMsg",
                            "str:" + str, null
                        )
                    )
            try {
                val jsonObject = JSONObject(str)
                // A missing or non-integer "type" throws JSONException. Only this element is
                // skipped, because the loop still advances to the next one after the catch.
                val type = jsonObject.getInt("type")
                // isNull is true both for a missing key and for a JSON null, and either case
                // dispatches nothing.
                if (!jsonObject.isNull("content")) {
                    val content = jsonObject.getString("content")
                    for (d in core.xngMessageListeners) {
                        // For example, a payload from group "g1" goes only to dispatchers whose
                        // getConversationId() returns "g1".
                        if (groupId == d.getConversationId()) {
                            d.dispatch(type, content)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                xLog.e("IMCore", "handleSingleElemMsg, error: $e")
                ReportManager.report(
                            ReportItemBean.createIm(
                                "IMCore",
                                "handleSingleElemMsg",
                                "e:$e", null
                            )
                        )
            }
            elem = elem.nextElem
        }
    }

    private class GroupOpCallback(private val callback: IMCallback?) : V2TIMCallback {
        override fun onSuccess() {
            callback?.onSuccess(Unit)
        }

        override fun onError(code: Int, desc: String) {
            callback?.onFail(code, desc)
        }
    }

    private class GroupSimpleCallback(
        private val callback: IMCallback?
    ) : V2TIMCallback {
        override fun onSuccess() {
            callback?.onSuccess(Unit)
        }

        override fun onError(code: Int, desc: String) {
            callback?.onFail(code, desc)
        }
    }

    public fun sendGroupCustomMessage(
        groupId: String,
        type: Int,
        messageContent: String,
        callback: IMCallback?
    ) {
        timManager.sendGroupCustomMessage(
            messageContent.toByteArray(),
            groupId,
            type,
            SendMessageCallback(callback)
        )
    }

    private class SendMessageCallback(private val callback: IMCallback?) :
        V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage?) {
            callback?.onSuccess(message)
            message?.let {
                // After the caller's callback, the sent message is also routed to this process's
                // dispatchers, so the sender's own screens see it as if it had been received.
                onMessageReceived(
                    IMCore,
                    it
                )
            }
        }

        override fun onError(code: Int, desc: String) {
            callback?.onFail(code, desc)
        }
    }

    init {
        // Runs once, on the first access to IMCore, before any of its methods run.
        messageManager.addAdvancedMsgListener(messageListener)
    }
}
