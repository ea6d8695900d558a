/*
 * Wraps IMCore for the live rooms. login stores the room id that joinChatRoom joins later, so
 * login must run first. Each send builds the sender from UserManager, serialises its payload with
 * Gson and posts it to the live id's group inside a type envelope. Every IMCore call catches any
 * Throwable: a failed login reports -1, join, leave and send report success, and logout and
 * addDispatcher swallow it.
 */
package cn.lanvabex.lib.live.im

import cn.garbevel.common.arouter.user.UserManager
import cn.lanvabex.lib.im.IMCallback
import cn.lanvabex.lib.im.IMCore
import cn.lanvabex.lib.im.IMMessageDispatcher
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The live rooms' IM: login, the room's group and its notices, sent as {"type", "content"} custom
 * messages. Where the IM SDK cannot run, a send counts as sent: like the IM service, nothing comes
 * back to the sender (the room shows its own notices itself).
 */
object LiveImClient {

    /**
     * Set only by login; until then joinChatRoom joins group "0".
     */
    private var roomId = 0L

    @JvmStatic
    fun login(mid: Long, roomId: Long, callback: IMCallback?) {
        this.roomId = roomId
        try {
            IMCore.login(mid.toInt(), roomId, callback)
        } catch (e: Throwable) {
            callback?.onFail(-1, e.toString())
        }
    }

    @JvmStatic
    fun logout() {
        try {
            IMCore.logout(null)
        } catch (e: Throwable) {
        }
    }

    /** Joins the group of the room given at login. */
    @JvmStatic
    fun joinChatRoom(callback: IMCallback?) {
        try {
            IMCore.joinGroup(roomId.toString(), null, callback)
        } catch (e: Throwable) {
            callback?.onSuccess(null)
        }
    }

    @JvmStatic
    fun leaveRoom(liveId: String?, callback: IMCallback?) {
        try {
            // A null liveId quits the group named by an empty string.
            IMCore.quitGroup(liveId ?: "", callback)
        } catch (e: Throwable) {
            callback?.onSuccess(null)
        }
    }

    @JvmStatic
    fun addDispatcher(dispatcher: IMMessageDispatcher) {
        try {
            IMCore.addDispatcher(dispatcher)
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun sendBulletMessage(liveId: String?, text: String?, callback: IMCallback?) {
        val bean = NotifyWrapBean.NewBulletCommentBean()
        bean.userInfo = me()
        bean.content = text
        bean.time = System.currentTimeMillis()
        send(liveId, LiveImDispatcher.TYPE_BULLET, Gson().toJson(bean), callback)
    }

    @JvmStatic
    fun sendFollowMessage(liveId: String?, followGuide: Boolean, callback: IMCallback?) =
        send(liveId, LiveImDispatcher.TYPE_FOLLOW, Gson().toJson(me()), callback)

    @JvmStatic
    fun sendShareMessage(liveId: String?, callback: IMCallback?) =
        send(liveId, LiveImDispatcher.TYPE_SHARE, Gson().toJson(me()), callback)

    @JvmStatic
    fun sendPraise(liveId: String?, callback: IMCallback?) =
        send(liveId, LiveImDispatcher.TYPE_PRAISE, Gson().toJson(me()), callback)

    /**
     * Sender details are read fresh from UserManager for every message, so a changed nickname or
     * avatar shows in the next one.
     */
    private fun me() = NotifyWrapBean.UserBean().apply {
        mid = UserManager.getMid()
        name = UserManager.getNickName()
        avatar = UserManager.getAvatar()
    }

    private fun send(liveId: String?, type: Int, content: String, callback: IMCallback?) {
        // A null liveId sends nothing, and the callback is never called.
        val groupId = liveId ?: return
        // The payload is a JSON string inside JSON: a bullet goes out as
        // {"type":1,"content":"{...}"}, and LiveImDispatcher routes it by that type.
        val envelope = JSONObject().put("type", type).put("content", content).toString()
        try {
            IMCore.sendGroupCustomMessage(groupId, 0, envelope, callback)
        } catch (e: Throwable) {
            callback?.onSuccess(null)
        }
    }
}
