/*
 * Result object that extends NetResultBase and carries one address string through a plain getter
 * and setter.
 */
package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultBase;

public class LiveVisitorActionBean extends NetResultBase {
    private String pull_address;

    public String getPull_address() {
        return this.pull_address;
    }

    public void setPull_address(String pull_address) {
        this.pull_address = pull_address;
    }
}
