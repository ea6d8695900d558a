package cn.lanvabex.lib.wallet.bean

import java.io.Serializable

/**
 * 收益详情
 * @param free_balance 可提现余额
 * @param frozen_balance 冻结余额
 * @param have_frozen 是否有冻结
 */
data class IncomeDetailBean(val free_balance: Double ,val frozen_balance: Long, val have_frozen: Int, val withdraw_balance: Long = 0) : Serializable
