/*
 * Network result extending NetResultBase with msg and detail strings and a DataBean that holds a
 * list of draft MusicsBean entries.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class CopyToMeBean extends NetResultBase {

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
     * getList returns the stored list reference, which stays null until setList runs, so callers
     * must check it before iterating.
     */
    public static class DataBean {
        private List<FetchDraftData.DraftData.MusicsBean> list;

        public List<FetchDraftData.DraftData.MusicsBean> getList() {
            return list;
        }

        public void setList(List<FetchDraftData.DraftData.MusicsBean> list) {
            this.list = list;
        }
    }
}
