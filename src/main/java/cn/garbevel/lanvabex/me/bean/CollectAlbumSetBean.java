/*
 * Carries a list of strings, stored as mSugStr, across Android Parcels. writeToParcel writes the
 * list, and the Parcel constructor reads it back, with CREATOR giving the platform a way to build
 * single instances and arrays.
 */
package cn.garbevel.lanvabex.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class CollectAlbumSetBean implements Parcelable
{
    /**
     * Starts as an empty LinkedList, but the setter and the list constructor replace the
     * reference, possibly with null.
     */
    List<String> mSugStr = new LinkedList<>();

    public List<String> getSugStr()
    {
        return mSugStr;
    }

    public void setSugStr(List<String> mSugStr)
    {
        this.mSugStr = mSugStr;
    }

    public CollectAlbumSetBean()
    {
    }

    public CollectAlbumSetBean(List<String> pSugStr)
    {
        mSugStr = pSugStr;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringList(this.mSugStr);
    }

    protected CollectAlbumSetBean(Parcel in)
    {
        // createStringArrayList returns an ArrayList, so after a round trip the list type differs
        // from the default LinkedList.
        this.mSugStr = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CollectAlbumSetBean> CREATOR =
            new Parcelable.Creator<CollectAlbumSetBean>()
            {
                @Override
                public CollectAlbumSetBean createFromParcel(Parcel source)
                {
                    return new CollectAlbumSetBean(source);
                }

                @Override
                public CollectAlbumSetBean[] newArray(int size)
                {
                    return new CollectAlbumSetBean[size];
                }
            };
}
