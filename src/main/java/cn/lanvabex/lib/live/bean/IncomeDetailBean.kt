/*
 * Serializable snapshot of the withdrawable balance, the frozen balance and the frozen-balance
 * flag.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class IncomeDetailBean(
    val free_balance: Double, // 可提现余额
    val frozen_balance: Long, // 冻结金额
    val have_frozen: Int // 是否有冻结余额
):Serializable
