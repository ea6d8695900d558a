/*
 * Subclass of NetResultBase that adds no fields or methods.
 */
package cn.garbevel.lanvabex.bind.bean;

import cn.garbevel.common.base.NetResultBase;

public class PhoneChangeStartBean extends NetResultBase {
}
