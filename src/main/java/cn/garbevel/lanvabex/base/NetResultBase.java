/*
 * Holds the integer status code of a network response; isSuccess() treats only ret == 1 as
 * success, so an unset ret of 0 counts as failure.
 */
package cn.garbevel.lanvabex.base;

import java.io.Serializable;

public class NetResultBase implements Serializable {
    int ret;

    public int getRet() {
        return this.ret;
    }

    public boolean isSuccess() {
        return this.ret == 1;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        // For ret = 1 this yields "NetResultBase{ret=1}".
        StringBuilder builder = new StringBuilder("NetResultBase{ret=");
        builder.append(this.ret);
        builder.append('}');
        return builder.toString();
    }
}
