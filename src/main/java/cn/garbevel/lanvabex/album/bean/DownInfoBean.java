/*
 * Parcelable carrier for a success flag, a tag, an int file type, an int progress and a Uri.
 * writeToParcel writes these five in a fixed order. The Parcel constructor used by CREATOR and
 * readFromParcel both read them back in that same order.
 */
package cn.garbevel.lanvabex.album.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class DownInfoBean implements Parcelable {
    private boolean isSuccess;
    private String tag;
    private int fileType;
    private int progress;
    private Uri uri;

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public DownInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a byte, 1 for true and 0 for false, and the readers treat any
        // nonzero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeInt(this.fileType);
        dest.writeInt(this.progress);
        // A field added here must be written and read at the same position in all three methods,
        // or every later value is read from the wrong bytes.
        dest.writeParcelable(this.uri, flags);
    }

    public void readFromParcel(Parcel source) {
        this.isSuccess = source.readByte() != 0;
        this.tag = source.readString();
        this.fileType = source.readInt();
        this.progress = source.readInt();
        // The Uri is read with Uri's own class loader so readParcelable can find the creator for
        // that type.
        this.uri = source.readParcelable(Uri.class.getClassLoader());
    }

    protected DownInfoBean(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.tag = in.readString();
        this.fileType = in.readInt();
        this.progress = in.readInt();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<DownInfoBean> CREATOR = new Parcelable.Creator<DownInfoBean>() {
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
