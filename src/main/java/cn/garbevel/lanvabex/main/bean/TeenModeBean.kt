/*
 * Per-user teen-mode record stored as JSON: on/off flag, day string and seconds used.
 */
package cn.garbevel.lanvabex.main.bean

class TeenModeBean {
    var mode: Boolean? = false
    var date: String? = null
    var duration: Long? = 0
}
