/*
 * Network result extending NetResultBase with msg and detail strings and a DataBean that holds an
 * int total, a long next_t and a list of draft MediaBean items.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class CloudPhotoResultBean extends NetResultBase {

    private DataBean data;
    private String msg;
    private String detail;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Fields start as 0, 0 and null. getList returns the stored list reference itself, so changes
     * made through it show up in this bean.
     */
    public static class DataBean {

        private int total;
        /**
         * next_t is kept as a long and is passed through without being read or changed by this
         * class.
         */
        private long next_t;
        private List<FetchDraftData.DraftData.MediaBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public long getNext_t() {
            return next_t;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public List<FetchDraftData.DraftData.MediaBean> getList() {
            return list;
        }

        public void setList(List<FetchDraftData.DraftData.MediaBean> list) {
            this.list = list;
        }
    }
}
