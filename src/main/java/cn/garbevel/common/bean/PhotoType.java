/*
 * Defines int constants photo (0) and video (6) and an empty Type annotation.
 */
package cn.garbevel.common.bean;

public class PhotoType {

    public @interface Type{}

    public final static int photo = 0;
    public final static int video = 6;

}
