/*
 * Holds the result of a WeChat login: a nested UserInfo record with the account id, token and
 * flags, plus detail and msg strings, on top of what NetResultBase carries. UserInfo implements
 * Parcelable so it can travel in a Parcel, and writeToParcel and the Parcel constructor form a
 * matched pair. FreemeWxLoginGuideFragment.onLoginSuccess wraps a UserInfo in one of these, sets
 * msg and hands getData() to UserSession.saveUserInfo.
 */
package cn.garbevel.lanvabex.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.garbevel.common.base.NetResultBase;

/**
 * <pre>
 *     desc  : 微信登录信息类
 * </pre>
 */
public class WxLoginBean extends NetResultBase {

    private UserInfo data;
    private String detail;
    private String msg;

    public UserInfo getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // A null data prints as an empty string rather than "null", while a null detail or msg
        // prints as null inside the quotes.
        return "WxLoginBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Account record returned by the login; built with the public no-argument constructor, every
     * field starts at zero or null.
     */
    public static class UserInfo implements Parcelable {
        private long mid;
        private String token;

        public int getSub() {
            return sub;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        private String pw;
        private int sub;
        private int user_type;
        private String x_token_id;
        private int is_subscribe;

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public UserInfo() {

        }

        public long getMid() {
            return mid;
        }

        public String getToken() {
            return token;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPw() {
            return pw;
        }

        public void setPw(String pw) {
            this.pw = pw;
        }

        public String getX_token_id() {
            return x_token_id;
        }

        public void setX_token_id(String x_token_id) {
            this.x_token_id = x_token_id;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "mid=" + mid +
                    ", token='" + token + '\'' +
                    ", pw='" + pw + '\'' +
                    ", sub=" + sub +
                    ", user_type=" + user_type +
                    ", x_token_id='" + x_token_id + '\'' +
                    ", is_subscribe=" + is_subscribe +
                    '}';
        }

        @Override
        public int describeContents() {
            // No file descriptors are written into the Parcel, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel values are read back by position, so this order must match the Parcel
            // constructor exactly: long, string, string, int, int, string, int.
            dest.writeLong(this.mid);
            dest.writeString(this.token);
            dest.writeString(this.pw);
            dest.writeInt(this.sub);
            dest.writeInt(this.user_type);
            dest.writeString(this.x_token_id);
            dest.writeInt(this.is_subscribe);
        }

        /**
         * Reads the values back in the same order writeToParcel wrote them; any mismatch would
         * shift every later field into the wrong slot.
         */
        protected UserInfo(Parcel in) {
            this.mid = in.readLong();
            this.token = in.readString();
            this.pw = in.readString();
            this.sub = in.readInt();
            this.user_type = in.readInt();
            this.x_token_id = in.readString();
            this.is_subscribe = in.readInt();
        }

        /**
         * Factory the Parcelable machinery uses to recreate UserInfo instances; newArray returns
         * an array of nulls of the requested size.
         */
        public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel source) {
                return new UserInfo(source);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }

}
