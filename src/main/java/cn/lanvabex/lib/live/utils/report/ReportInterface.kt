/*
 * Holds the report severity levels DEBUG and ERROR, and no members.
 */
package cn.lanvabex.lib.live.utils.report

internal interface ReportInterface {
    enum class Level {
        DEBUG,

        ERROR,
    }
}
