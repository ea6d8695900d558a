/*
 * The data block wraps an ArrayList of tab entries, each with an id, name, title and tag id.
 * Entries are Parcelable so the list can be handed between screens. title and tag id have setters,
 * so a caller can rewrite a tab after it is parsed.
 */
package cn.garbevel.lanvabex.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.garbevel.common.base.NetResultBase;

import java.util.ArrayList;

/**
 * The answer of /v1/profile/user_topics: the Discover tabs. fromPreload marks an answer fetched by
 * the splash screen.
 */
public class TopicsInfoBean extends NetResultBase {

    /**
     * Public and writable, unlike the other fields, so whoever fetched the answer can tag the
     * object after it is built; it defaults to false.
     */
    public boolean fromPreload;
    private String detail;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public static class DataBean {
        /**
         * An ArrayList rather than a List, so it fits APIs that take an ArrayList of Parcelable,
         * such as Bundle.putParcelableArrayList.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Parcelable {
            private int id;
            private String name;
            private String title;
            private long tag_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getTag_id() {
                return tag_id;
            }

            public void setTag_id(long tag_id) {
                this.tag_id = tag_id;
            }

            /**
             * For building entries outside a parcel; the fields start at 0 or null.
             */
            public ListBean() {
            }

            /**
             * Reads in the exact order writeToParcel writes: int id, name, title, then long
             * tag_id. Changing the order on one side alone shifts every later field, e.g. name
             * would be read into title.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                title = in.readString();
                tag_id = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(title);
                dest.writeLong(tag_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static CREATOR by name to rebuild entries; newArray
             * makes the typed arrays used for parcelled lists.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
