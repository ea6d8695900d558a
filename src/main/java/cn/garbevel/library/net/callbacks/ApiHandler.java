/*
 * Callback receiving an API error's code, message type and text, plus login expiry.
 */
package cn.garbevel.library.net.callbacks;

public interface ApiHandler {
    void handleApiError(int code, int msgType, String message);

    void isLoginExpired();
}
