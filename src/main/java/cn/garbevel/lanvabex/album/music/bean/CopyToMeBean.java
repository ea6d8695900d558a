/*
 * Adds to NetResultBase a detail string, a msg string and a DataBean whose list holds
 * FetchDraftData music entries, the same entry type that MusicItemBean wraps and MusicResultBean
 * lists. Each field stays null until its setter runs.
 */
package cn.garbevel.lanvabex.album.music.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class CopyToMeBean extends NetResultBase {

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
         * The getter and setter hand back and store the same list reference.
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
