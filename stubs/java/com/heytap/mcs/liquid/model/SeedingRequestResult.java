// Stand-in for the OPPO/HeyTap push SDK's SeedingRequestResult (not served): a parcel with a package name and a code.
package com.heytap.mcs.liquid.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the package name and then the code, in that order, so a parcel round-trips.
 */
public class SeedingRequestResult implements Parcelable {
    public final String packageName;
    public final int code;

    SeedingRequestResult(Parcel in) {
        packageName = in.readString();
        code = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(code);
    }

    public static final Creator<SeedingRequestResult> CREATOR = new Creator<SeedingRequestResult>() {
        @Override
        public SeedingRequestResult createFromParcel(Parcel in) {
            return new SeedingRequestResult(in);
        }

        @Override
        public SeedingRequestResult[] newArray(int size) {
            return new SeedingRequestResult[size];
        }
    };
}
