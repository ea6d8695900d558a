package cn.lanvabex.lib.live.bean

import java.io.Serializable

/** One page of an anchor's lives, with the anchor. */
class TabListBean(val list: List<TabListItemBean>?, val anchor: LiveInfoBean.AnchorBean?) : Serializable
