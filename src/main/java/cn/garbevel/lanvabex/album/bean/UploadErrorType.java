/*
 * Three string constants plus a StringDef annotation, Type, that lets lint flag annotated strings
 * outside those three.
 */
package cn.garbevel.lanvabex.album.bean;

import androidx.annotation.StringDef;

public class UploadErrorType {
    public final static String error = "error";
    public final static String warning = "warning";
    public final static String info = "info";

    @StringDef({error, warning, info})
    public @interface Type {
    }
}
