/*
 * Deprecated static logging facade: each level method forwards its tag and message unchanged to
 * the matching XngLogger method, and appencClose forwards as well.
 */
package cn.garbevel.common.xlog;

public class xLog {

    /**
     * Has no effect; console output is not toggled by this call.
     */
    @Deprecated
    public static void setConsoleLog(boolean enable) {

    }

    @Deprecated
    public static void e(String tag, String msg) {
        XngLogger.e(tag, msg);
    }

    @Deprecated
    public static void d(String tag, String msg) {
        XngLogger.d(tag, msg);
    }

    @Deprecated
    public static void w(String tag, String msg) {
        XngLogger.w(tag, msg);
    }

    @Deprecated
    public static void i(String tag, String msg) {
        XngLogger.i(tag, msg);
    }

    @Deprecated
    public static void v(String tag, String msg) {
        XngLogger.v(tag, msg);
    }

    @Deprecated
    public static void f(String tag, String msg) {
        XngLogger.f(tag, msg);
    }

    @Deprecated
    public static void appencClose() {
        XngLogger.appencClose();
    }

}
