/*
 * Integer codes for floating-window status, plus a Type annotation that marks them.
 */
package cn.garbevel.common.bean.album;

public class FloatWindowState {
    public static final int show = 0;
    public static final int dismiss = 1;
    public static final int update = 2;


    public @interface Type{}
}
