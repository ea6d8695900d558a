/*
 * Parcelable error value holding a numeric code, a display message and extra detail, so it can
 * travel in Intents or Bundles. setCodeMessage fills the message from the ErrorCode table.
 */
package cn.garbevel.library.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorMessage implements Parcelable {
    /**
     * Starts at -1, the same value as ErrorCode.DEFAULT.
     */
    int code =-1;
    String message;
    String extMessage;
    public ErrorMessage() {
    }

    public ErrorMessage(int code, String message, String extMessage) {
        this.code = code;
        this.message = message;
        this.extMessage = extMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtMessage() {
        return extMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the code and its table text together; an unknown code gets the default message, so 404
     * yields the -1 text.
     */
    public void setCodeMessage(int code) {
        this.code = code;
        this.message = ErrorCode.getErrorMsg(code);
    }


    public void setExtMessage(String extMessage) {
        this.extMessage = extMessage;
    }

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", extMessage='" + extMessage + '\'' +
                '}';
    }

    /**
     * Reads in the exact order writeToParcel writes: int code, then message, then extMessage.
     * Changing one side without the other scrambles the fields.
     */
    protected ErrorMessage(Parcel in){
        this.code =in.readInt();
        this.message =in.readString();
        this.extMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(extMessage);

    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances.
     */
    public final static Creator<ErrorMessage> CREATOR =new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel in) {
            return new ErrorMessage(in);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };
}
