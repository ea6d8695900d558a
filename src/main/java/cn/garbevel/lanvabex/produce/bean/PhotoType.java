/*
 * Int constants photo (0) and video (6), with an IntDef annotation that limits annotated ints to
 * those two values.
 */
package cn.garbevel.lanvabex.produce.bean;

import androidx.annotation.IntDef;

public class PhotoType {
    public static final int photo = 0;
    public static final int video = 6;
    @IntDef({photo, video})
    public @interface Type {

    }
}
