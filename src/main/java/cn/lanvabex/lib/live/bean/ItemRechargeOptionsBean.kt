package cn.lanvabex.lib.live.bean

import java.io.Serializable

//充值选项
data class ItemRechargeOptionsBean(
    var coin_code: String,
    var unit: String,
    var coin_amount: Int,
    var amount: Int,
    var clicked: Int = 0
) : Serializable
