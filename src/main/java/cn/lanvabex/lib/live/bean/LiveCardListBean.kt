/*
 * Holds one page of live cards and its next-page descriptor.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

class LiveCardListBean(
    val list: List<LiveCardInfoBean>?,
    val next: NextPageBean
) : Serializable
