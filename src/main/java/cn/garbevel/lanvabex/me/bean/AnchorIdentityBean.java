package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/** A user's live identity; role 3 is an anchor, whose profile shows a live tab. */
public class AnchorIdentityBean extends NetResultBase {
    public int role;
}
