/*
 * Response model that extends NetResultBase with a list of MusicContainerTagBean items in data,
 * which stays null until it is set.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

public class MusicContainerTagListBean extends NetResultBase {

    private List<MusicContainerTagBean> data;

    public List<MusicContainerTagBean> getData() {
        return data;
    }

    public void setData(List<MusicContainerTagBean> data) {
        this.data = data;
    }
}
