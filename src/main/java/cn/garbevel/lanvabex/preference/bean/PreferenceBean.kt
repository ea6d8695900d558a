/*
 * Holds a server response whose data wraps a list of preference tags, each with an id, name and
 * url, all nullable.
 */
package cn.garbevel.lanvabex.preference.bean

import cn.garbevel.common.base.NetResultBase

import java.util.ArrayList

data class PreferenceBean(var data: DataBean?) : NetResultBase() {

    data class DataBean(var list: ArrayList<PreferenceItemBean>?)

    data class PreferenceItemBean(
        var tag_id: Int?,
        var name: String?,
        var url: String?,
        //不用服务端返回
        var local_isSelected: Boolean?
    )
}
