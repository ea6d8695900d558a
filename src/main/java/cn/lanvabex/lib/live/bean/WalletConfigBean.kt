package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class WalletConfigBean(
    val bill_url: String, // 账单页地址
    val faq_url: String, // 帮助页地址
    val withdraw_agreement_url: String, // 提现协议地址
    val withdraw_title: Map<String, String>, // 提现选项
    val cash_apply_min: Long, // 提现最小起步金额
    val cash_apply_max: Long, // 提现最大上限金额
    val cash_apply_num: Long, // 提现次数上限
    val open_recharge: Int, // 充值开关
    val open_withdraw: Int // 提现开关
):Serializable
