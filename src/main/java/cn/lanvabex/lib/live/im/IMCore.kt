/*
 * Routes IM traffic: it registers one SDK message listener when the object is first used, unpacks
 * custom elements of group messages into typed notification beans, and hands each bean to the
 * XngMessageListener instances whose group id matches. Login runs IMInitManager first when
 * ImLoginStatus reports a value below 1, then IMAccountManager; logout, group join and leave, and
 * sending are thin wrappers that adapt V2TIM callbacks to ImCallback. Outgoing messages are
 * serialized with fastjson, incoming envelopes are read with org.json and their content with Gson,
 * and each sent message is fed back through the same receive path.
 */
package cn.lanvabex.lib.live.im

import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import cn.lanvabex.lib.live.utils.report.ReportItemBean
import cn.lanvabex.lib.live.utils.report.ReportManager
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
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

/**
 * 实时互动SDK入口类
 *
 */
object IMCore {

    private const val TAG = "IMCore"

    // 消息接收监听回调
    private val mXngMessageListeners: ArrayList<XngMessageListener> by lazy {
        // Kept in insertion order with no equal entries, through addListener; notify walks it in
        // that order.
        ArrayList<XngMessageListener>()
    }

    private val mGson: Gson by lazy {
        Gson()
    }

    private val mTimManager: V2TIMManager by lazy {
        V2TIMManager.getInstance()
    }

    private val mMessageManager: V2TIMMessageManager by lazy {
        V2TIMManager.getMessageManager()
    }

    private val mMessageListener: V2TIMAdvancedMsgListener by lazy {
        // Created once, when the init block first reads it.
        messageListener()
    }

    init {
        // Runs on first access to IMCore, so messages are received only after some member of this
        // object has been used.
        mMessageManager.addAdvancedMsgListener(mMessageListener)
    }

    // 消息到来监听
    private fun messageListener() = RecvMessageListener()

    /**
     * 移除指定消息监听：当消息sdk给上层反馈消息时回调
     * 此监听函数必须先添加后才能被移除，否则不会进行移除
     *
     * @param listener 已添加的监听函数
     */
    fun removeListener(listener: XngMessageListener) {
        // Uses equals and drops only the first match; an unknown listener is ignored.
        mXngMessageListeners.remove(listener)
    }

    /**
     * 消息到来回调
     *
     */
    private class RecvMessageListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(message: V2TIMMessage?) {
            // Null deliveries from the SDK are dropped.
            if (message != null) {
                handleMessage(message)
            }
        }
    }

    /**
     * 单个消息处理
     */
    private fun handleMessage(message: V2TIMMessage) {
        xLog.d(TAG, "onMessageReceiver, type:${message.elemType} " + "groupID:${message.groupID}")

        val groupId = message.groupID
        // Only group messages are handled; any other message stops here.
        if (groupId != null) {

            // 处理自定义消息
            var elem: V2TIMElem? = message.customElem
            // A failure in this step is logged and reported, and the walk then continues from
            // whatever elem holds.
            try {
                if(message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    elem = elem?.nextElem
                }
            } catch (e: java.lang.Exception) {
                xLog.e(TAG, "onMessageReceiver, e:${e.message}")
                ReportManager.report(ReportItemBean.avConnection(TAG, "onMessageReceiver", "e:$e", null))
            }
            // Every element in the chain is visited; non-custom ones are skipped but still advance
            // the walk.
            while (elem != null) {

                //自定义消息处理
                if (elem is V2TIMCustomElem) {
                    // The bytes are decoded with the platform default charset.
                    val content = String(elem.data)
                    xLog.d(TAG, "onMessageReceiver, str:$content \n\r")
                    ReportManager.report(ReportItemBean.avConnection(TAG, "handleSingleElemMsg", "str:$content", null))

                    try {
                        // The envelope must hold an int type and a content field; a missing type
                        // throws JSONException and a null content skips the element. getString
                        // returns a nested object as its JSON text, which Gson then parses, so
                        // {"type":202,"content":{...}} yields a LikeCountChangeBean.
                        val json = JSONObject(content)
                        val type = json.getInt("type")
                        if (!json.isNull("content")) {
                            val contentJson = json.getString("content")
                            // 按消息类型解析消息体并通知
                            when (type) {
                                // Type codes not listed here are ignored without a log.
                                201 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.UserChangeBean::class.java))
                                202 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.LikeCountChangeBean::class.java))
                                204 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.NewBulletCommentBean::class.java))

                                205 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.LianMaiStatusChangeBean::class.java))

                                206 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.AnchorActionMessageBean::class.java))
                                208 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.LiveEventBean::class.java))

                                213 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.AnchorFollowBean::class.java))

                                214 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.LiveShareBean::class.java))
                                215 -> notify(groupId, mGson.fromJson(contentJson, NotifyWrapBean.LiveGiftSendBean::class.java))

                                else -> { }
                            }
                        }
                    } catch (e: JSONException) {
                        // A parse failure drops only this element; the walk goes on with the next
                        // one.
                        e.printStackTrace()
                        xLog.e(TAG, "handleSingleElemMsg, error: $e")
                        ReportManager.report(ReportItemBean.avConnection(TAG, "handleSingleElemMsg", "e:$e", null))
                    }
                }
                elem = elem.nextElem
            }
        }
    }

    /**
     * 通知事件
     *
     */
    private fun notify(group: String, notifyWrapBean: NotifyWrapBean.NotifyContentBean?) {
        // Delivery is synchronous, on the thread that called handleMessage, in list order;
        // listeners of other groups are skipped, and a bean whose group has no listener is
        // discarded.
        for (listener in mXngMessageListeners) {
            if (group == listener.getGroupId()) {
                listener.onNotify(notifyWrapBean!!)
            }
        }
    }

    /**
     * 添加监听器
     *
     * @param listener 消息的监听器
     */
    fun addListener(listener: XngMessageListener) {
        // Duplicate adds are ignored, so a listener is notified at most once per message.
        if (!mXngMessageListeners.contains(listener)) {
            mXngMessageListeners.add(listener)
        }
    }

    /**
     * 登录
     *
     */
    fun login(userId: Int, loginId: Long, callback: ImCallback?) {
        // 尚未初始化时先初始化，成功后再登录
        if (ImLoginStatus.getStatus() < 1) {
            // InitCallback continues to login2 only on success; init failure codes reach callback
            // unchanged.
            IMInitManager.init(BaseApplication.getApplication().applicationContext, InitCallback(userId, loginId, callback))
        } else {
            // Already initialized: fetch the signature and log in directly.
            IMAccountManager.login2(userId, loginId, callback)
        }
    }

    /**
     * IM消息登出
     *
     */
    fun logout(callback: ImCallback?) {
        IMAccountManager.logout2(LogoutCallback(callback))
    }

    /**
     * 初始化成功后才可以调用setUserId
     *
     */
    private class InitCallback(
        private val userId: Int,
        private val loginId: Long,
        private val callback: ImCallback?
    ) : ImCallback {
        override fun onFail(code: Int, msg: String?) {
            callback?.onFail(code, msg)
        }

        override fun onSuccess(params: Any?) {
            // The init result in params is not used; only the stored userId and loginId are passed
            // on.
            IMAccountManager.login2(userId, loginId, callback)
        }

    }

    private class LogoutCallback(private val callback: ImCallback?) : V2TIMCallback {
        override fun onError(code: Int, desc: String?) {
            xLog.e(TAG, "onError, for logout code:$code, msg:$desc")
            ReportManager.report(ReportItemBean.avConnection(TAG, "logout", "onError, code:$code, msg:$desc", null))
            callback?.onFail(code, desc)
        }

        override fun onSuccess() {
            // Callback receives Unit, then the success is logged and reported.
            callback?.onSuccess(Unit)
            xLog.e(TAG, "onSuccess, for logout")
            ReportManager.report(ReportItemBean.avConnection(TAG, "logout", "onSuccess", null))
        }
    }

    /**
     * 设置accountId
     *
     */
    fun setUserId(userId: String?) {
        // A null userId throws NullPointerException before SessionManager is reached.
        SessionManager.setUserId(userId!!)
    }

    /**
     * 重置状态
     */
    fun reset() {
        SessionManager.reset()
    }

    /**
     * 加入群
     *
     */
    fun joinGroup(groupId: String, context: String?, callback: ImCallback?) {
        IMGroupManager.joinGroup2(groupId, context, GroupOpCallback(callback))
    }


    /**
     * 离开群
     *
     */
    fun leaveGroup(groupId: String, callback: ImCallback?) {
        IMGroupManager.quitGroup2(groupId, GroupActionCallback(callback))
    }

    /**
     * GroupOpCallback and GroupActionCallback behave alike: errors pass through with the SDK code
     * and text, and success delivers Unit.
     */
    private class GroupOpCallback(private val callback: ImCallback?) : V2TIMCallback {
        override fun onError(code: Int, desc: String?) {
            callback?.onFail(code, desc)
        }

        override fun onSuccess() {
            callback?.onSuccess(Unit)
        }
    }

    private class GroupActionCallback(private val callback: ImCallback?) : V2TIMCallback {
        override fun onError(code: Int, desc: String?) {
            callback?.onFail(code, desc)
        }

        override fun onSuccess() {
            callback?.onSuccess(Unit)
        }
    }

    /**
     * 发送群消息
     *
     * @param groupId         群id
     * @param priority        消息优先级
     * @param messageContent  消息内容
     * @param callback        消息回调
     */
    fun sendGroupMessage(
        groupId: String,
        priority: Int,
        messageContent: NotifyWrapBean<out NotifyWrapBean.NotifyContentBean>,
        callback: ImCallback?
    ) {
        // The whole wrapper is serialized with fastjson and encoded as UTF-8 bytes for the custom
        // element.
        val data = JSON.toJSONString(messageContent).toByteArray()
        // priority is handed to the SDK unchanged.
        mTimManager.sendGroupCustomMessage(data, groupId, priority, SendMessageCallback(callback))
    }

    private class SendMessageCallback(private val callback: ImCallback?) : V2TIMValueCallback<V2TIMMessage> {
        override fun onError(code: Int, desc: String?) {
            callback?.onFail(code, desc)
        }

        override fun onSuccess(message: V2TIMMessage?) {
            // The caller is told first; then the sent message runs through handleMessage, so this
            // client's own listeners for that group are notified as they would be for a received
            // message.
            callback?.onSuccess(message)
            if (message != null) {
                handleMessage(message)
            }
        }

    }

}
