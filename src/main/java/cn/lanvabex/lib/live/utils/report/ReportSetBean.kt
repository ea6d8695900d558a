/*
 * Groups report entries into one serializable batch tagged with a fixed service name and the
 * current user's mid, which is read when the set is created. The extra map has no setter here and
 * stays null.
 */
package cn.lanvabex.lib.live.utils.report

import cn.garbevel.common.arouter.user.UserManagerCommon
import java.io.Serializable

internal class ReportSetBean : Serializable {

    private var msg: List<ReportItemBean>? = null

    private val service = "xng-live"

    private val user = User()

    private var extra: HashMap<String, Any>? = null

    class User : Serializable {
        private val mid = UserManagerCommon.getUserMid()
    }

    fun setMsg(msg: List<ReportItemBean>?) {
        this.msg = msg
    }

    fun getMsg() = msg
    fun getService(): String = service

    fun getUser() = user

    fun getExtra() = extra

}
