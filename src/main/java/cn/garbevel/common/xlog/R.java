package cn.garbevel.common.xlog;

public final class R {
    private R() {
    }
}
