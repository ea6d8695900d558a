/*
 * Three string level constants, each equal to its own name, plus an empty annotation.
 */
package cn.garbevel.common.bean.upload;

public class UploadErrorType {
    public static final String warning = "warning";
    public static final String error = "error";
    public static final String info = "info";

    public @interface Type {
    }
}
