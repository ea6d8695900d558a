/*
 * Carries the state of one download (success flag, tag, file type, progress and a Uri) across
 * Parcel boundaries. writeToParcel writes the five fields in a fixed order. The Parcel
 * constructor, used by CREATOR, and readFromParcel both read them back in that same order, so a
 * new field must go into all three at the same position.
 */
package cn.garbevel.lanvabex.me.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class DownInfoBean implements Parcelable {
    public DownInfoBean() {
    }
    private boolean isSuccess;
    private String tag;
    private int fileType;
    private int progress;
    private Uri uri;

    public int getFileType() {
        return fileType;
    }

    public int getProgress() {
        return progress;
    }

    public String getTag() {
        return tag;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Refills this existing instance in place, whereas CREATOR builds a new one.
     */
    public void readFromParcel(Parcel source) {
        isSuccess = source.readByte() != 0;
        tag = source.readString();
        fileType = source.readInt();
        progress = source.readInt();
        uri = source.readParcelable(Uri.class.getClassLoader());
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false; the readers treat any
        // nonzero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeInt(this.fileType);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.uri, flags);
    }

    protected DownInfoBean(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.tag = in.readString();
        this.fileType = in.readInt();
        this.progress = in.readInt();
        // Uri's class loader lets readParcelable find the Uri creator; a null uri written by
        // writeParcelable comes back as null.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<DownInfoBean> CREATOR = new Creator<DownInfoBean>() {
        @Override
        public DownInfoBean createFromParcel(Parcel source) {
            return new DownInfoBean(source);
        }

        @Override
        public DownInfoBean[] newArray(int size) {
            return new DownInfoBean[size];
        }
    };
}
