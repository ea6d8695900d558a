/*
 * Int constants for the two cover media kinds, checked by IntType.
 */
package cn.lanvabex.lib.cover.model.type;

import androidx.annotation.IntDef;

public class CoverType {

    @IntDef({VIDEO, IMAGE})
    public @interface IntType {

    }

    public static final int VIDEO = 1;
    public static final int IMAGE = 2;

}
