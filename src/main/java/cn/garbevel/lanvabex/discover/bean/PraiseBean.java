package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * The reply of a like or unlike, of which only the result code is read.
 */
public class PraiseBean extends NetResultBase {
}
