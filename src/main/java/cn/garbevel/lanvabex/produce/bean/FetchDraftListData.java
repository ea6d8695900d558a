/*
 * Holds a draft list reply: a msg string and a DataBean with a long next_t and a list of
 * FetchDraftData.DraftData. data and list stay null until set, and next_t reads 0.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class FetchDraftListData extends NetResultBase {

    /**
     * msg : success
     */

    private String msg;
    private DataBean data;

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
         * next_t : 0
         */

        private long next_t;
        /**
         * The items are FetchDraftData.DraftData, the same type DraftDataLiveData publishes, so a
         * listed draft can be passed to setDraftDataValue directly.
         */
        private List<FetchDraftData.DraftData> list;

        public long getNext_t() {
            return next_t;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public List<FetchDraftData.DraftData> getList() {
            return list;
        }

        public void setList(List<FetchDraftData.DraftData> list) {
            this.list = list;
        }
    }
}
