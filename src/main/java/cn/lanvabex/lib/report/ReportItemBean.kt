/*
 * Immutable serializable log record holding a tag, method, message, error text, type, id and
 * timestamp. The companion factories differ only in the type string they set, and each one parses
 * the id text into a Long.
 */
package cn.lanvabex.lib.report

import cn.garbevel.common.utils.Util
import java.io.Serializable

data class ReportItemBean constructor(
    private val t: String,
    private val m: String,
    private val c: String? = null,
    private val e: String? = null,
    private val type: String = "custom",
    private val id: Long? = 0,
    private val time: Long = Util.getCurrentTimeStamp()
) : Serializable {

    override fun toString(): String {
        return "ReportLogBean(t='$t', m='$m', msg=$c, e=$e, type='$type', id=$id, time=$time)"
    }

    companion object {

        @JvmStatic
        fun createInterface(tag: String, method: String, message: String?, id: String?): ReportItemBean {
            // A null or non-numeric id becomes null through toLongOrNull, not the constructor's
            // default 0; for example, "12a" gives null and "42" gives 42.
            return ReportItemBean(tag, method, message, type = "interface", id = id?.toLongOrNull())
        }

        @JvmStatic
        fun createIm(tag: String, method: String, message: String?, id: String?): ReportItemBean {
            return ReportItemBean(tag, method, message, type = "im", id = id?.toLongOrNull())
        }

        @JvmStatic
        fun createCustom(tag: String, method: String, message: String?, id: String?): ReportItemBean {
            // Type is not passed here, so it keeps the default "custom".
            return ReportItemBean(tag, method, message, id = id?.toLongOrNull())
        }
    }
}
