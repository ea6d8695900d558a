package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;

/**
 * The reply of /v1/album/private_info: data.s is the public state new albums take.
 */
public class AlbumPrivateResultBean extends NetResultBase {
    private DataBean data;
    private String detail;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public static class DataBean implements Serializable {
        private int s;

        public int getS() {
            return s;
        }
    }
}
