/*
 * A network result for collecting an album: NetResultBase plus detail and msg strings and a
 * DataBean whose only value is favorite_id.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

public class CollectAlbumResultBean extends NetResultBase {

    private String detail;
    private String msg;
    private DataBean data;


    public String getDetail() {
        return detail;
    }

    public void setDetail(final String _detail) {
        this.detail = _detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(final String _msg) {
        this.msg = _msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(final DataBean _data) {
        this.data = _data;
    }

    public static class DataBean {

        /**
         * Held as a long, and 0 until set, so code reading it cannot tell an unset id from an id
         * of 0.
         */
        private long favorite_id;

        public long getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(final long _favoriteId) {
            this.favorite_id = _favoriteId;
        }
    }
}
