/*
 * Response model for an A/B experiment list. The outer object carries msg and a DataBean. The
 * DataBean holds a list of ExpsBean entries, each with a version, experiment name, config string
 * and publish flag. All three levels implement Parcelable, so each writeToParcel must write fields
 * in exactly the order its Parcel constructor reads them back. If one side changes and the other
 * does not, later fields are read from the wrong positions.
 */
package cn.lanvabex.lib.collect.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AbTestListMode extends BaseResponseModel implements Parcelable {

    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // data is written before msg, and the constructor at 210 reads them in the same order.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.msg);
    }

    public AbTestListMode() {}

    protected AbTestListMode(Parcel in) {
        // The class loader of DataBean is passed so the parcel can find the DataBean CREATOR when
        // it rebuilds the nested object.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.msg = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild AbTestListMode objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<AbTestListMode> CREATOR = new Parcelable.Creator<AbTestListMode>() {
        @Override
        public AbTestListMode createFromParcel(Parcel source) {
            return new AbTestListMode(source);
        }

        @Override
        public AbTestListMode[] newArray(int size) {
            return new AbTestListMode[size];
        }
    };

    public static class DataBean implements Parcelable {
        private List<ExpsBean> exps;

        /**
         * Creates and stores an empty list on first access, so callers can iterate or add entries
         * without a null check.
         */
        public List<ExpsBean> getExps() {
            if (exps == null) {
                exps = new ArrayList<>();
            }
            return exps;
        }

        public void setExps(List<ExpsBean> exps) {
            this.exps = exps;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null list is written as a marker that createTypedArrayList at 254 turns back into
            // null, not into an empty list.
            dest.writeTypedList(this.exps);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Each element is rebuilt with ExpsBean.CREATOR, so the element layout must match
            // ExpsBean.writeToParcel.
            this.exps = in.createTypedArrayList(ExpsBean.CREATOR);
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class ExpsBean implements Parcelable {
            private String version;
            private String expName;
            private String config;

            public void setIsPublish(boolean isPublish) {
                this.isPublish = isPublish;
            }

            private boolean isPublish;

            public String getExpName() {
                return expName;
            }

            public void setExpName(String expName) {
                this.expName = expName;
            }

            public String getConfig() {
                return config;
            }

            public void setConfig(String config) {
                this.config = config;
            }

            /**
             * The getter name getIsPublish pairs with setIsPublish at 274 for the isPublish field.
             */
            public boolean getIsPublish() {
                return isPublish;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            @Override
            public String toString() {
                return "ExpsBean{" +
                        "version='" + version + '\'' +
                        ", expName='" + expName + '\'' +
                        ", config='" + config + '\'' +
                        ", isPublish=" + isPublish +
                        '}';
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ExpsBean expsBean = (ExpsBean)o;
                // TextUtils.equals counts two nulls as equal, so entries with missing strings
                // still compare equal when every other field matches.
                return isPublish == expsBean.isPublish && TextUtils.equals(version, expsBean.version) && TextUtils.equals(expName, expsBean.expName) && TextUtils.equals(config, expsBean.config);
            }

            @Override
            public int hashCode() {
                // Uses the same four fields as equals, so equal entries hash alike in sets and map
                // keys.
                return Objects.hash(version, expName, config, isPublish);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.version);
                dest.writeString(this.expName);
                dest.writeString(this.config);
                // The boolean is stored as a byte: 1 for true and 0 for false.
                dest.writeByte(this.isPublish ? (byte)1 : (byte)0);
            }

            public ExpsBean() {
            }

            protected ExpsBean(Parcel in) {
                this.version = in.readString();
                this.expName = in.readString();
                this.config = in.readString();
                // Any non-zero byte reads back as true, which matches the 1 written at 341.
                this.isPublish = in.readByte() != 0;
            }

            public static final Parcelable.Creator<ExpsBean> CREATOR = new Parcelable.Creator<ExpsBean>() {
                @Override
                public ExpsBean createFromParcel(Parcel source) {
                    return new ExpsBean(source);
                }

                @Override
                public ExpsBean[] newArray(int size) {
                    return new ExpsBean[size];
                }
            };
        }
    }
}
