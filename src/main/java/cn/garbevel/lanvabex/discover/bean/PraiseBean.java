package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

/** Reply of the praise requests (album and comment likes); callers read only ret. */
public class PraiseBean extends NetResultBase {
}
