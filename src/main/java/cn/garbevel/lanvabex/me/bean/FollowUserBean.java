/*
 * Response type that adds no fields or methods to NetResultBase.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

public class FollowUserBean extends NetResultBase
{
}
