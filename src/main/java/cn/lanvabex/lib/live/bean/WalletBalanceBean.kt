/*
 * Serializable wallet snapshot: income and coin balances plus a list of named income items, each
 * with its value and frozen amount.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class WalletBalanceBean(
    val income_balance: Double, // 收入余额
    val coin_balance: Long, // 币余额
    val income_detail: List<IncomeItem> // 收入组成
) : Serializable {
    data class IncomeItem(
        val income_name: String,
        val income_code: String,
        val income_value: Double,
        val income_frozen: Double
    ) : Serializable
}
