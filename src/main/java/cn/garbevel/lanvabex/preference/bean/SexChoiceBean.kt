/*
 * Holds a server response whose data wraps a list of sex options, each with a sex code, name, url
 * and selected_url.
 */
package cn.garbevel.lanvabex.preference.bean

import cn.garbevel.common.base.NetResultBase

import java.util.ArrayList

data class SexChoiceBean(var data: DataBean?): NetResultBase() {
    data class DataBean(var list: ArrayList<SexItemBean>?)

    data class SexItemBean(
        var sex: Int?,
        var name: String?,
        var url: String?,
        var selected_url: String?
    )
}
