/*
 * Parcelable pair of a color string and an int model. It can be written into a Parcel and rebuilt
 * through CREATOR, so it can travel in an Intent or Bundle.
 */
package cn.garbevel.lanvabex.album.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateSetBean implements Parcelable
{
    /**
     * Starts as an empty string, so a new bean's getColor is not null. setColor(null), or reading
     * a parcel written with null, can still make it null.
     */
    String color = "";

    int    model = 0;

    public String getColor()
    {
        return color;
    }

    public int getModel()
    {
        return model;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setModel(int model)
    {
        this.model = model;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the read order in the Parcel constructor: string first, then
        // int. If only one side changes, both fields are misread.
        dest.writeString(this.color);
        dest.writeInt(this.model);
    }

    public TemplateSetBean()
    {
    }

    protected TemplateSetBean(Parcel in)
    {
        this.color = in.readString();
        this.model = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<TemplateSetBean> CREATOR = new Parcelable.Creator<TemplateSetBean>()
    {
        @Override
        public TemplateSetBean createFromParcel(Parcel source)
        {
            return new TemplateSetBean(source);
        }

        @Override
        public TemplateSetBean[] newArray(int size)
        {
            return new TemplateSetBean[size];
        }
    };
}
