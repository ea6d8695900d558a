/*
 * Maps string keys to ETag strings and can be passed through a Parcel. addEtag skips an empty key
 * or value, and findLocalEtag returns an empty string instead of null. writeToParcel and the
 * Parcel constructor must write and read the same sequence: a count, then key and value pairs.
 */
package cn.garbevel.lanvabex.produce.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalEtagCache implements Parcelable {
    Map<String,String> mLocalCache = new HashMap<>();

    public LocalEtagCache(){

    }

    public void addEtag(String key, String etag) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(etag)) {
            return;
        }

        // A repeated key replaces its earlier etag.
        mLocalCache.put(key, etag);
    }

    public String findLocalEtag(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        String value = mLocalCache.get(key);
        // With a mapped to x, key a gives x, while an unknown key b gives an empty string.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For a single entry a to x, this writes 1, then a, then x.
        dest.writeInt(mLocalCache.size());
        for (Map.Entry<String,String> entry : mLocalCache.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected LocalEtagCache(Parcel in) {
        int size = in.readInt();
        // Replaces the field's initial map with one sized for the count that was read.
        mLocalCache = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            mLocalCache.put(key,value);
        }
    }

    public static final Creator<LocalEtagCache> CREATOR = new Creator<LocalEtagCache>() {
        @Override
        public LocalEtagCache createFromParcel(Parcel in) {
            return new LocalEtagCache(in);
        }

        @Override
        public LocalEtagCache[] newArray(int size) {
            return new LocalEtagCache[size];
        }
    };
}
