/*
 * Three string level constants, error, info and warning, plus an empty Type annotation.
 */
package cn.garbevel.lanvabex.produce.bean;

public class UploadErrorType {
    public static final String error = "error";
    public static final String info = "info";
    public static final String warning = "warning";

    public @interface Type {
    }
}
