package cn.garbevel.common.utils;

/** Stands in for the missing double-click guard; the same guard as Util.isFastDoubleClick. */
public final class ClickUtil {

    public static boolean isFastDoubleClick() {
        return Util.isFastDoubleClick();
    }

    public static boolean isFastDoubleClick(int viewId) {
        return Util.isFastDoubleClick();
    }
}
