/*
 * Holds one report entry: tag, method, message, an optional numeric id and a type of custom, im or
 * interface, with the time taken when the entry is built. The three factory methods differ only in
 * type. Each one parses its e argument into id and never stores e itself.
 */
package cn.lanvabex.lib.live.utils.report

import cn.garbevel.common.utils.Util
import java.io.Serializable

internal data class ReportItemBean(
    private val t: String,  // 标签 tag
    private val m: String,  // 方法 function
    private val c: String? = null,// Message
    private val e: String? = null,// info
    private val type: String = "custom",//  custom, im, interface,
    private val id: Long? = 0,
    private val time: Long = Util.getCurrentTimeStamp()
) : Serializable {

    override fun toString(): String = "ReportLogBean(t='$t', m='$m', msg=$c, e=$e, type='$type', id=$id, time=$time)"

    fun getId(): Long? = id

    companion object {

        @JvmStatic
        fun custom(tag: String, method: String, c: String?, e: String?): ReportItemBean {
            // A null or non-numeric e gives a null id: "42" gives 42L and "abc" gives null.
            return ReportItemBean(t = tag, m = method, c = c, type = "custom", id = e?.toLongOrNull())
        }

        @JvmStatic
        fun im(tag: String, method: String, c: String?, e: String?) = ReportItemBean(t = tag, m = method, c = c, type = "im", id = e?.toLongOrNull())

        @JvmStatic
        fun interfaceItem(tag: String, method: String, c: String?, e: String?) = ReportItemBean(t = tag, m = method, c = c, type = "interface", id = e?.toLongOrNull())
    }
}
