/*
 * Keeps one etag per local file path in a map and carries the map between Android components as a
 * Parcelable. writeToParcel writes the entry count and then each key followed by its value. The
 * Parcel constructor reads them back in that same order, so any change to one side must be matched
 * on the other.
 */
package cn.garbevel.lanvabex.album.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalEtagCache implements Parcelable {
  /**
   * Keyed by local path; addEtag stores nothing when either the path or the etag is null or empty.
   */
  Map<String, String> mLocalCache = new HashMap<String, String>();

  public LocalEtagCache() {

  }

  public void addEtag(String localPath, String etag) {
    if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(etag)) {
      return;
    }
    mLocalCache.put(localPath, etag);
  }

  /**
   * Returns an empty string, never null, when the path is empty or no etag is stored for it, so
   * callers can test the result with isEmpty.
   */
  public String findLocalEtag(String localPath) {
    if (TextUtils.isEmpty(localPath)) {
      return "";
    }
    String result = mLocalCache.get(localPath);
    if (TextUtils.isEmpty(result)) {
      return "";
    }
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(mLocalCache.size());
    for (Map.Entry<String, String> entry : mLocalCache.entrySet()) {
      parcel.writeString(entry.getKey());
      parcel.writeString(entry.getValue());
    }
  }

  public static final Parcelable.Creator<LocalEtagCache> CREATOR = new Parcelable
      .Creator<LocalEtagCache>() {
    @Override
    public LocalEtagCache createFromParcel(Parcel parcel) {
      return new LocalEtagCache(parcel);
    }

    @Override
    public LocalEtagCache[] newArray(int i) {
      return new LocalEtagCache[i];
    }
  };

  /**
   * Sizes the map from the count that writeToParcel writes first, then reads that many key and
   * value pairs.
   */
  protected LocalEtagCache(Parcel in) {
    int itemCount = in.readInt();
    mLocalCache = new HashMap<>(itemCount);
    //先读key，后读value
    for (int i = 0; i < itemCount; i++) {
      String key = in.readString();
      String value = in.readString();
      mLocalCache.put(key, value);
    }
  }
}
