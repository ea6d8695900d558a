/*
 * Int constants 0, 1 and 2 for show, dismiss and update, grouped by the Type IntDef annotation.
 */
package cn.garbevel.lanvabex.main.bean;

import androidx.annotation.IntDef;

public class FloatWindowState {
    public static final int show = 0;
    public static final int dismiss = 1;
    public static final int update = 2;

    @IntDef({show, dismiss, update})
    public @interface Type {
    }
}
