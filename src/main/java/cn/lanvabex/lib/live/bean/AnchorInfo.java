package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.bean.me.UserInfoBean;

/** The anchor's profile, shown in the room's anchor card. */
public class AnchorInfo extends NetResultWrap<UserInfoBean.UserDate> {
}
