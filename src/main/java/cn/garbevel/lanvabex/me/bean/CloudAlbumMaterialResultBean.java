/*
 * Holds a network result whose data wraps a list of FetchDraftData.DraftData.MediaBean, alongside
 * msg and detail strings; each getter returns the stored object itself.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;

public class CloudAlbumMaterialResultBean extends NetResultBase {
    private String msg;
    private String detail;

    private DataBean data;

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
             * Declared as ArrayList, not List, so setList accepts only that concrete type and
             * getList returns the same list instance.
             */
            private ArrayList<FetchDraftData.DraftData.MediaBean> list;

        public ArrayList<FetchDraftData.DraftData.MediaBean> getList() {
            return list;
        }

        public void setList(ArrayList<FetchDraftData.DraftData.MediaBean> list) {
            this.list = list;
        }
    }
}
