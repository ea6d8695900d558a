package cn.garbevel.lanvabex.preference.bean

import cn.garbevel.common.base.NetResultBase

/**
 * 后台返回的数据
 */
data class NetResultBean(var detail: String?, var msg: String?) : NetResultBase()
