/*
 * Holds a result with a detail and a msg string on top of NetResultBase, plus a DataBean carrying
 * one favorite_id, matching the sample data comment.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

public class ISCollectAlbumResultBean extends NetResultBase {

    /**
     * data : {"favorite_id":50613}
     * msg : success
     */

    private DataBean data;
    private String   detail;
    private String   msg;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        /**
         * favorite_id : 50613
         */

        private long favorite_id;

        /**
         * favorite_id is a long and reads 0 when never set, so 0 cannot be told apart from a
         * missing value.
         */
        public long getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(long favorite_id) {
            this.favorite_id = favorite_id;
        }
    }
}
