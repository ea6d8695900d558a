// Stand-in for Mars xlog's com.tencent.mars.xlog.Xlog (not served): the logger Log writes through.
package com.tencent.mars.xlog;

public class Xlog {
    boolean console;

    public void setConsoleLogOpen(long instance, boolean open) {
        console = open;
    }
}
