/*
 * Holds a list of suggestion strings and carries it between Android components as a Parcelable.
 * writeToParcel writes the list as a string list and the Parcel constructor reads it back in the
 * same format, so the two must be changed together.
 */
package cn.garbevel.lanvabex.album.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class SearchSugBean implements Parcelable {

    public List<String> getSugStr() {
        return mSugStr;
    }

    public void setSugStr(List<String> sugStr) {
        this.mSugStr = sugStr;
    }

    /**
     * Starts as an empty LinkedList, but the list constructor and the setter store the caller's
     * own reference, and unparcelling yields the ArrayList built by createStringArrayList.
     */
    List<String> mSugStr = new LinkedList<>();

    public  SearchSugBean(){

    }
    public SearchSugBean(List<String> sugStr) {
        this.mSugStr = sugStr;
    }

    protected SearchSugBean(Parcel in) {
        // A null list written by writeStringList comes back here as null, not as an empty list.
        mSugStr = in.createStringArrayList();
    }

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

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mSugStr);
    }


}
