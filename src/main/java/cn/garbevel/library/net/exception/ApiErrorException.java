/*
 * Checked exception carrying a server error code, its message and an optional message type.
 */
package cn.garbevel.library.net.exception;

public class ApiErrorException extends Exception {
    private final int mCode;
    /**
     * Stays -1 when the two-argument constructor is used.
     */
    private int mMsgType = -1;

    public ApiErrorException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public ApiErrorException(int code, int msgType, String message) {
        super(message);
        mCode = code;
        mMsgType = msgType;
    }

    public int getMsgType() {
        return mMsgType;
    }
}
