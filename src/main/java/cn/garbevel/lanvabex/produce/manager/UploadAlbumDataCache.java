/*
 * Holds one uploaded album's metadata and moves it between Android components as a Parcelable. The
 * sample JSON shows the server keys the fields correspond to. The Parcel constructor must read the
 * fields back in exactly the order writeToParcel writes them.
 */
package cn.garbevel.lanvabex.produce.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadAlbumDataCache implements Parcelable {

    /**
     * {
     * "du": 234,
     * "subject_id": "6222135455674974000",
     * "subject_name": "回收站回收站回收站回收站回收站回收站回收站回收站回收站回收站回收站回收",
     * "tpl_title": "圣诞节",
     * "cover_url": "http://DD",
     * "album_s": 16,
     * "data_id": 1541328775996,
     * "create_time": 1541329563
     * }
     */

    long duration;
    /**
     * subjectId is a String, as subject_id is quoted in the sample; a value such as
     * 6222135455674974000 is above 2^53, so keeping it as text avoids the rounding a double would
     * cause.
     */
    String subjectId;
    String subjectName;
    String tplTitle;
    String coverUrl;
    long   albumSize;
    long   dataId;
    long   createTime;

    @Override
    public String toString() {
        return "UploadAlbumDataCache{" +
                "du=" + duration +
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
     * Reads in write order: one long, four strings, then three longs; adding a field to only one
     * of the two methods shifts every later value.
     */
    protected UploadAlbumDataCache(Parcel in) {
        duration = in.readLong();
        subjectId = in.readString();
        subjectName = in.readString();
        tplTitle = in.readString();
        coverUrl = in.readString();
        albumSize = in.readLong();
        dataId = in.readLong();
        createTime = in.readLong();
    }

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(tplTitle);
        dest.writeString(coverUrl);
        dest.writeLong(albumSize);
        dest.writeLong(dataId);
        dest.writeLong(createTime);
    }

    /**
     * Leaves every long at 0 and every String at null, for code in this package to fill in through
     * the package-private fields.
     */
    public UploadAlbumDataCache() {
    }
}
