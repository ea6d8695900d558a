/*
 * Carries an account's coin balance as one integer, defaulting to zero.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class AccountBalanceBean(
    var coin_balance: Int = 0
) : Serializable
