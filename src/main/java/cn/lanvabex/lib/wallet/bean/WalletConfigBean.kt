package cn.lanvabex.lib.wallet.bean

import java.io.Serializable

/** The wallet's settings: its pages, whether recharge and withdrawal are open, the withdrawal minimum and fee (cents). */
data class WalletConfigBean(
    val bill_url: String?,
    val faq_url: String?,
    val withdraw_agreement_url: String?,
    val open_recharge: Int,
    val open_withdraw: Int,
    val withdraw_min: Long,
    val withdraw_fee: Long
) : Serializable
