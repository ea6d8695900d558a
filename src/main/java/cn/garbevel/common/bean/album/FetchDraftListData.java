/*
 * Wraps a page of draft records in a network result. FetchDraftListData holds a DataBean, which
 * carries a long next_t and a list of FetchDraftData.DraftData entries; this is the same layout
 * AlbumBean uses for album items.
 */
package cn.garbevel.common.bean.album;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class FetchDraftListData extends NetResultBase {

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

    private DataBean data;
    private String msg;

    public static class DataBean {
        public long getNext_t() {
            return next_t;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        private long next_t;
        /**
         * The list is null unless set, so check it before iterating.
         */
        private List<FetchDraftData.DraftData> list;

        public List<FetchDraftData.DraftData> getList() {
            return list;
        }

        public void setList(List<FetchDraftData.DraftData> list) {
            this.list = list;
        }

    }
}
