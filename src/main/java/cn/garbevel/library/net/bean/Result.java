/*
 * Common shape for API responses: success flag, code, message type, message text and payload.
 */
package cn.garbevel.library.net.bean;

public interface Result<T> {

    boolean isSuccess();

    int getCode();

    int getMsgType();

    String getMessage();


    T getData();
}
