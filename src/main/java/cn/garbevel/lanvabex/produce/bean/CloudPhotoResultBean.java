/*
 * Holds a paged reply of media items: detail and msg strings beside a DataBean with an int total,
 * a long next_t and a list of FetchDraftData.DraftData.MediaBean. Every field starts null or zero
 * until set, so callers must check data and then list before use.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class CloudPhotoResultBean extends NetResultBase {


    /**
     * detail : string
     * msg : string
     */

    private String detail;
    private String msg;
    /**
     * data stays null until set, so getData can return null.
     */
    private DataBean data;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total : 0
         * next_t : 0
         */

        private int total;
        private long next_t;
        /**
         * Reuses the media item type from FetchDraftData, so items here share its fields.
         */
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
