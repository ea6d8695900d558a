/*
 * Carries a list of suggestion strings across an Android Parcel. writeToParcel and the Parcel
 * constructor must stay in step, with one string list written and one read back. A new bean starts
 * with an empty LinkedList, while one rebuilt from a Parcel holds an ArrayList.
 */
package cn.garbevel.lanvabex.produce.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class SearchSugBean implements Parcelable {
    /**
     * Parcelable requires this; createFromParcel rebuilds an instance from the data that
     * writeToParcel wrote.
     */
    public static final Creator<SearchSugBean> CREATOR = new Creator<SearchSugBean>() {
        @Override
        public SearchSugBean createFromParcel(Parcel parcel) {
            return new SearchSugBean(parcel);
        }

        @Override
        public SearchSugBean[] newArray(int size) {
            return new SearchSugBean[size];
        }
    };
    List<String> mSugStr = new LinkedList<>();

    public SearchSugBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getSugStr() {
        // Returns the stored list itself, so a caller's edits change this bean.
        return this.mSugStr;
    }

    public void setSugStr(List<String> sugStr) {
        this.mSugStr = sugStr;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null list is written as a marker and comes back null rather than empty.
        parcel.writeStringList(this.mSugStr);
    }

    public SearchSugBean(List<String> sugStr) {
        this.mSugStr = sugStr;
    }

    protected SearchSugBean(Parcel parcel) {
        this.mSugStr = parcel.createStringArrayList();
    }
}
