package cn.garbevel.common.imgcompress.luban;

public final class R {
    private R() {
    }
}
