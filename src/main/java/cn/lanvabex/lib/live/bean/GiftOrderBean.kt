/*
 * Holds one order number, read from the JSON field order_no.
 */
package cn.lanvabex.lib.live.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftOrderBean(
    @SerializedName("order_no")
    val orderNo: String
) : Serializable
