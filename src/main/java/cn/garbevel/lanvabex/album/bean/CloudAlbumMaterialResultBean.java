/*
 * Network result extending NetResultBase that carries msg and detail strings and a DataBean whose
 * only content is an ArrayList of draft MediaBean items.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;

public class CloudAlbumMaterialResultBean extends NetResultBase{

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
     * The list is typed as ArrayList rather than List, so setList accepts and getList returns only
     * that concrete type; it is null until set.
     */
    public static class DataBean {
        private ArrayList<FetchDraftData.DraftData.MediaBean> list;

        public ArrayList<FetchDraftData.DraftData.MediaBean> getList() {
            return list;
        }

        public void setList(ArrayList<FetchDraftData.DraftData.MediaBean> list) {
            this.list = list;
        }
    }
}
