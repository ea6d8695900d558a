/*
 * Pairs a numeric mid with an avatar string, and is serializable.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class LiveAvatar(
    val mid : Int,
    val avatar: String)  : Serializable
