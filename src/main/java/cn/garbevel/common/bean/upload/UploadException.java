/*
 * Checked exception carrying an optional detail message, built on Exception's constructors.
 */
package cn.garbevel.common.bean.upload;

public class UploadException extends Exception {
    public UploadException() {
        super();
    }

    public UploadException(String detailMessage) {
        super(detailMessage);
    }
}
