/*
 * Holds payment parameters as strings; only appid and partner_id accept null, and package is
 * backticked as a keyword.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class AppPayBean(
    var appid: String? = "",
    var partner_id: String? = "",
    var prepay_id: String = "",
    var `package`: String = "",
    var nonce_str: String = "",
    var time_stamp: String = "",
    var sign: String = ""
) : Serializable
