/*
 * Carries a template's chosen colour string and model number between Android components as a
 * Parcelable.
 */
package cn.garbevel.lanvabex.produce.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateSetBean implements Parcelable {

    public static final Creator<TemplateSetBean> CREATOR = new Creator<TemplateSetBean>() {
        @Override
        public TemplateSetBean createFromParcel(Parcel in) {
            return new TemplateSetBean(in);
        }

        @Override
        public TemplateSetBean[] newArray(int size) {
            return new TemplateSetBean[size];
        }
    };
    /**
     * The defaults are an empty colour and model 0, so getColor returns a non-null value unless
     * setColor(null) is called.
     */
    String color = "";
    int    model = 0;


    public TemplateSetBean() {
    }

    public String getColor() {
        return color;
    }

    public int getModel() {
        return model;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setModel(int model) {
        this.model = model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeInt(this.model);
    }

    /**
     * Reads the string and then the int, matching writeToParcel; a colour written as null comes
     * back as null, not as the empty default.
     */
    protected TemplateSetBean(Parcel in) {
        this.color = in.readString();
        this.model = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
