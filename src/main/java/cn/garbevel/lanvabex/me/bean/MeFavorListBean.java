package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * Written from its callers (the class was missing): the reply of the liked-albums list.
 */
public class MeFavorListBean extends NetResultBase {
}
