package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * Written from its callers (the class was missing; callers also name it in the activity and album
 * bean packages): the reply of a like or unlike, of which only the result code is read.
 */
public class PraiseBean extends NetResultBase {
}
