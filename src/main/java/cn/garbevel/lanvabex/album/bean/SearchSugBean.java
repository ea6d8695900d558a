/*
 * Carries a list of strings across a Parcel: writeToParcel writes the list, and the Parcel
 * constructor, reached through CREATOR, rebuilds it.
 */
package cn.garbevel.lanvabex.album.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

/**
 * sug str list
 */
public class SearchSugBean implements Parcelable {
    public static final Creator<SearchSugBean> CREATOR = new Creator<SearchSugBean>() {
        @Override
        public SearchSugBean createFromParcel(Parcel in) {
            return new SearchSugBean(in);
        }

        @Override
        public SearchSugBean[] newArray(int size) {
            return new SearchSugBean[size];
        }
    };
    /**
     * Starts as an empty LinkedList; after a round trip through a Parcel it is replaced by the
     * ArrayList that createStringArrayList returns.
     */
    List<String> mSugStr = new LinkedList<>();

    public SearchSugBean() {
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here;
     * setSugStr does the same.
     */
    public SearchSugBean(List<String> sugStr) {
        mSugStr = sugStr;
    }

    protected SearchSugBean(Parcel in) {
        mSugStr = in.createStringArrayList();
    }

    public List<String> getSugStr() {
        return mSugStr;
    }

    public void setSugStr(List<String> sugStr) {
        mSugStr = sugStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mSugStr);
    }
}
