/*
 * Unchecked exception whose fixed message tells the caller to pass in the Application by calling
 * init while the Application starts.
 */
package cn.lanvabex.lib.collect.exception;

public class CollectContextException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CollectContextException() {
        super("未传入application，请在Application初始化时调用init方法");
    }
}
