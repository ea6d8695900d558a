/*
 * Wraps the Tencent IM group join and quit calls in static entry points that share one
 * V2TIMManager, fetched lazily. Joining hands the caller's callback straight to the SDK. Quitting
 * puts its own callback in between, so every outcome is logged and sent to ReportManager after the
 * caller has been told.
 */
package cn.lanvabex.lib.im

import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.report.ReportItemBean
import cn.lanvabex.lib.report.ReportManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

object IMGroupManager {

    private const val TAG = "IMGroupManager"
    /**
     * Resolved on first use, not when the object loads.
     */
    private val timManager: V2TIMManager by lazy {
        V2TIMManager.getInstance()
    }

    @JvmStatic
    fun joinGroup2(groupID: String, message: String?, callback: V2TIMCallback?) {
        xLog.d(TAG, "joinGroup, groupId:$groupID")
        timManager.joinGroup(groupID, message, callback)
    }

    @JvmStatic
    fun quitGroup2(groupId: String, callback: V2TIMCallback?) {
        xLog.d(TAG, "quitGroup, groupId:$groupId")

        // The caller's callback may be null. It is called first in both branches, so logging and
        // reporting run only after it returns.
        timManager.quitGroup(groupId, object : V2TIMCallback {
            override fun onError(i: Int, s: String) {
                callback?.onError(i, s)
                xLog.d(TAG, "quitGroup, fail, i:$i s:$s")
                ReportManager.report(
                        ReportItemBean.createIm(
                                TAG,
                                "quitGroup",
                                "onError, groupId:$groupId, i:$i,msg:$s",
                                null))
            }

            override fun onSuccess() {
                callback?.onSuccess()
                xLog.d(TAG, "quitGroup, success")
                ReportManager.report(
                        ReportItemBean.createIm(
                                TAG,
                                "quitGroup",
                                "onSuccess, groupId:$groupId",
                                null))
            }
        })
    }

}
