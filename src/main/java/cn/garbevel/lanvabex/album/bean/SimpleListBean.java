/*
 * Parcelable record of six public fields: writeToParcel writes them, and the protected Parcel
 * constructor, called by CREATOR, reads them back.
 */
package cn.garbevel.lanvabex.album.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleListBean implements  Parcelable {
    public String url;
    public String title;
    public int tpl_id;
    public String vid;
    public String v_url;
    public int du;

    public SimpleListBean() {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly: url, title, tpl_id, vid, v_url,
     * du. A field added on one side only shifts every later read.
     */
    protected SimpleListBean(Parcel in) {
        url = in.readString();
        title = in.readString();
        tpl_id = in.readInt();
        vid = in.readString();
        v_url = in.readString();
        du = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved, so only this order ties each value to its field.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeInt(tpl_id);
        dest.writeString(vid);
        dest.writeString(v_url);
        dest.writeInt(du);
    }

    public static final Creator<SimpleListBean> CREATOR = new Creator<SimpleListBean>() {
        @Override
        public SimpleListBean createFromParcel(Parcel in) {
            return new SimpleListBean(in);
        }

        @Override
        public SimpleListBean[] newArray(int size) {
            return new SimpleListBean[size];
        }
    };
}
