/*
 * Wraps the Tencent IM group calls: each request is logged and then passed to the shared
 * V2TIMManager instance. Joining passes the caller's callback straight to the SDK. Quitting puts
 * its own callback in between, which first forwards the result to the caller and then logs it and
 * records it with ReportManager as an im-type report item.
 */
package cn.lanvabex.lib.live.im

import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.live.utils.report.ReportItemBean
import cn.lanvabex.lib.live.utils.report.ReportManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * <p> 腾讯云 IM分组管理 </p>
 *
 */
internal object IMGroupManager {

    /**
     * Fetched on first use, so the SDK singleton is not touched until a group call is made.
     */
    private val timManager by lazy { V2TIMManager.getInstance() }

    /**
     * 加入群
     *
     * @param groupID 群id
     * @param message 消息
     * @param callback 回调
     */
    fun joinGroup2(groupID: String, message: String?, callback: V2TIMCallback?) {

        xLog.d("IMGroupManager", "joinGroup, groupId:$groupID")

        timManager.joinGroup(groupID, message, callback)
    }

    /**
     * 退出群
     *
     * @param groupId 群id
     * @param callback 回调
     */
    fun quitGroup2(groupId: String, callback: V2TIMCallback?) {

        xLog.d("IMGroupManager", "quitGroup, groupId:$groupId")

        timManager.quitGroup(groupId, object : V2TIMCallback {

            override fun onError(i: Int, s: String) {
                // The result is forwarded first. A null callback only skips this step; the log and
                // the report below still run.
                callback?.onError(i, s)

                xLog.d("IMGroupManager", "quitGroup, fail, i:$i s:$s")

                ReportManager.instance.record(
                    ReportItemBean.im(
                        "IMGroupManager",
                        "quitGroup",
                        "onError, groupId:$groupId, i:$i,msg:$s",
                        null
                    )
                )
            }

            override fun onSuccess() {
                callback?.onSuccess()

                xLog.d("IMGroupManager", "quitGroup, success")

                ReportManager.instance.record(
                    ReportItemBean.im(
                        "IMGroupManager",
                        "quitGroup",
                        "onSuccess, groupId:$groupId",
                        null
                    )
                )
            }
        })
    }
}
