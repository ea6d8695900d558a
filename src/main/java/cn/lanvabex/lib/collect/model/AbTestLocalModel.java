/*
 * Local copy of A/B experiment state. It holds two lists of ExpsBean entries, allAbData and data,
 * and a string-to-string map used for reporting. writeToParcel writes both typed lists, then the
 * map size, then each key and value in turn. The Parcel constructor reads these back in the same
 * order.
 */
package cn.lanvabex.lib.collect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbTestLocalModel implements Parcelable {
    private List<AbTestListMode.DataBean.ExpsBean> allAbData = new ArrayList<>();
    private List<AbTestListMode.DataBean.ExpsBean> data = new ArrayList<>();
    private Map<String, String> mReportAbMap = new HashMap<>();

    public List<AbTestListMode.DataBean.ExpsBean> getData() {
        // When the field is null, this returns a new empty list without storing it, so entries
        // added to that returned list are not kept. getAllAbData at 393 behaves the same way.
        return data != null ? data : new ArrayList<AbTestListMode.DataBean.ExpsBean>();
    }

    public void setData(List<AbTestListMode.DataBean.ExpsBean> data) {
        this.data = data;
    }

    public List<AbTestListMode.DataBean.ExpsBean> getAllAbData() {
        return allAbData != null ? allAbData : new ArrayList<AbTestListMode.DataBean.ExpsBean>();
    }

    public Map<String, String> getReportAbMap() {
        // Unlike the two list getters, this stores the new map, so later calls return the same
        // instance.
        if (mReportAbMap == null) {
            mReportAbMap = new HashMap<>();
        }
        return mReportAbMap;
    }

    public void setReportAbMap(Map<String, String> reportAbMap) {
        mReportAbMap = reportAbMap;
    }

    public void setAllAbData(List<AbTestListMode.DataBean.ExpsBean> allAbData) {
        this.allAbData = allAbData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.allAbData);
        dest.writeTypedList(this.data);
        // The map has no typed parcel form here, so it is written as a count followed by
        // alternating key and value strings. For example, two entries give the int 2, then key1,
        // value1, key2, value2.
        dest.writeInt(this.mReportAbMap.size());
        for (Map.Entry<String, String> entry : this.mReportAbMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public AbTestLocalModel() {
    }

    protected AbTestLocalModel(Parcel in) {
        this.allAbData = in.createTypedArrayList(AbTestListMode.DataBean.ExpsBean.CREATOR);
        this.data = in.createTypedArrayList(AbTestListMode.DataBean.ExpsBean.CREATOR);
        int mReportAbMapSize = in.readInt();
        // The map is pre-sized with the count read at 433 before the loop puts that many key and
        // value pairs back in.
        this.mReportAbMap = new HashMap<String, String>(mReportAbMapSize);
        for (int i = 0; i < mReportAbMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.mReportAbMap.put(key, value);
        }
    }

    public static final Parcelable.Creator<AbTestLocalModel> CREATOR = new Parcelable.Creator<AbTestLocalModel>() {
        @Override
        public AbTestLocalModel createFromParcel(Parcel source) {
            return new AbTestLocalModel(source);
        }

        @Override
        public AbTestLocalModel[] newArray(int size) {
            return new AbTestLocalModel[size];
        }
    };
}
