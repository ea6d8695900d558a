package cn.lanvabex.lib.live.bean

import java.io.Serializable

/** The coin packages on sale and the recharge agreement. */
class RechargeOptionsBean(val list: List<ItemRechargeOptionsBean>, val pay_agreement_url: String?) : Serializable
