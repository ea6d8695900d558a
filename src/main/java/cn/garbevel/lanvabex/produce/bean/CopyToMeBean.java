/*
 * Holds a reply with detail and msg strings and a DataBean whose only content is a list of
 * FetchDraftData.DraftData.MusicsBean items. Both data and list stay null until set, so callers
 * must check each level before iterating.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class CopyToMeBean extends NetResultBase {

    /**
     * detail : string
     * msg : string
     */

    private String detail;
    private String msg;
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
         * Reuses the draft music item type, so entries here carry the same fields as music in a
         * draft.
         */
        private List<FetchDraftData.DraftData.MusicsBean> list;

        public List<FetchDraftData.DraftData.MusicsBean> getList() {
            return list;
        }

        public void setList(List<FetchDraftData.DraftData.MusicsBean> list) {
            this.list = list;
        }
    }
}
