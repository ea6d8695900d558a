/*
 * Models a binding-info response whose DataBean, holding mid, phone_num and wx_name, can also be
 * passed through Android Parcels. writeToParcel and the Parcel constructor must stay in step: they
 * write and read the same three values in the same order, and CREATOR calls that constructor.
 */
package cn.garbevel.lanvabex.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.garbevel.common.base.NetResultBase;

public class GetAccontBindingBean extends NetResultBase
{
    private DataBean data;
    private String detail;
    private String msg;

    public DataBean getData()
    {
        return data;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public static class DataBean implements Parcelable
    {
        private long mid;
        private String phone_num;
        private String wx_name;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
         * this keeps new DataBean() available.
         */
        public DataBean()
        {
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public long getMid()
        {
            return mid;
        }

        public String getPhone_num()
        {
            return phone_num;
        }

        public String getWx_name()
        {
            return wx_name;
        }

        public void setMid(long mid)
        {
            this.mid = mid;
        }

        public void setPhone_num(String phone_num)
        {
            this.phone_num = phone_num;
        }

        public void setWx_name(String wx_name)
        {
            this.wx_name = wx_name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The order is mid as a long, then phone_num, then wx_name. Adding or reordering a
            // field here without the same change in the Parcel constructor misreads every value
            // after it.
            dest.writeLong(this.mid);
            dest.writeString(this.phone_num);
            dest.writeString(this.wx_name);
        }

        protected DataBean(Parcel in)
        {
            // Reads in exactly the order writeToParcel wrote; a null string written there comes
            // back as null.
            this.mid = in.readLong();
            this.phone_num = in.readString();
            this.wx_name = in.readString();
        }

        public static final Parcelable.Creator<DataBean> CREATOR =
                new Parcelable.Creator<DataBean>()
                {
                    @Override
                    public DataBean createFromParcel(Parcel source)
                    {
                        return new DataBean(source);
                    }

                    @Override
                    public DataBean[] newArray(int size)
                    {
                        return new DataBean[size];
                    }
                };
    }
}
