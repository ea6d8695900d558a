/*
 * Wraps the like count in the common server result type.
 */
package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultBase;

/** The room's like count. */
public class CountBean extends NetResultBase {
    private int count;

    public int getCount() {
        return count;
    }
}
