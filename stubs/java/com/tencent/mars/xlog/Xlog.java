package com.tencent.mars.xlog;

/**
 * Stand-in for Mars xlog's native log writer (not served): holds nothing, writes no files.
 */
public class Xlog {
    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
    }
}
