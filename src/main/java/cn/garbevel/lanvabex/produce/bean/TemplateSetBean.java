/*
 * Parcelable holder for a template color and model, which start as an empty string and 0.
 */
package cn.garbevel.lanvabex.produce.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功    能：模板设置数据
 */

//描述颜色和模式
public class TemplateSetBean implements Parcelable {
  String color = "";
  int model = 0;

  public TemplateSetBean() {}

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
  public int describeContents() {
    return 0;
  }

  /**
   * Writes color, then model. The Parcel constructor reads them back in that same order, so the
   * two methods must change together.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.color);
    dest.writeInt(this.model);
  }

  /**
   * Rebuilds from a parcel; color comes back null if a null color was written.
   */
  protected TemplateSetBean(Parcel in) {
    this.color = in.readString();
    this.model = in.readInt();
  }

  public static final Parcelable.Creator<TemplateSetBean> CREATOR = new Parcelable.Creator<TemplateSetBean>() {
    @Override
    public TemplateSetBean createFromParcel(Parcel source) {
      return new TemplateSetBean(source);
    }

    @Override
    public TemplateSetBean[] newArray(int size) {
      return new TemplateSetBean[size];
    }
  };
}
