/*
 * Holds one cached album-upload record as public fields and implements Parcelable so it can travel
 * through Android Parcels. The protected Parcel constructor, reached through CREATOR, reads back
 * exactly what writeToParcel writes.
 */
package cn.garbevel.lanvabex.album.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadAlbumDataCache implements Parcelable {

    public long uploadId;

    public String subjectId;

    public String subjectName;

    public String tplTitle;

    public String coverUrl;

    public long albumSize;

    public long dataId;

    public long createTime;

    public UploadAlbumDataCache() {
    }

    /**
     * Reads in the same order writeToParcel writes: uploadId, the four strings, then albumSize,
     * dataId and createTime. Changing one order without the other shifts every later field.
     */
    protected UploadAlbumDataCache(Parcel in) {
        uploadId = in.readLong();

        subjectId = in.readString();
        subjectName = in.readString();
        tplTitle = in.readString();
        coverUrl = in.readString();
        albumSize = in.readLong();
        dataId = in.readLong();
        createTime = in.readLong();

    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * instances and arrays.
     */
    public static final Creator<UploadAlbumDataCache> CREATOR = new Creator<UploadAlbumDataCache>() {
        @Override
        public UploadAlbumDataCache createFromParcel(Parcel in) {
            return new UploadAlbumDataCache(in);
        }

        @Override
        public UploadAlbumDataCache[] newArray(int size) {
            return new UploadAlbumDataCache[size];
        }
    };

    @Override
    public String toString() {
        // Labels here differ from the field names, for example uploadId prints as du and tplTitle
        // as tpl_title, and the numeric fields after the strings are wrapped in quotes too.
        return "UploadAlbumDataCache{" +
                "du=" + uploadId +
                ", subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", tpl_title='" + tplTitle + '\'' +
                ", cover_url='" + coverUrl + '\'' +
                ", album_s='" + albumSize + '\'' +
                ", data_id='" + dataId + '\'' +
                ", create_time='" + createTime + '\'' +
                '}';
    }

    /**
     * flags is ignored. String fields may be null, because Parcel.writeString accepts null and
     * readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uploadId);

        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(tplTitle);
        dest.writeString(coverUrl);
        dest.writeLong(albumSize);
        dest.writeLong(dataId);
        dest.writeLong(createTime);
    }
}
