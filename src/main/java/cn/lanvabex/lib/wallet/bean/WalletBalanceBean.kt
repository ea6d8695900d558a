package cn.lanvabex.lib.wallet.bean

import java.io.Serializable

/**
 * @param income_balance 收益
 * @param coin_balance 金币数
 * @param income_detail 收益细分
 */
data class WalletBalanceBean(val income_balance: Double, val coin_balance: Long, val income_detail:List<IncomeItem>): Serializable{

    /**
     * 收益项 income_value:可提现金额 income_frozen:冻结金额
     */
    data class IncomeItem(val income_name: String, val income_code: String, val income_value: Double, val income_frozen: Double): Serializable

}
