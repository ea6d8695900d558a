/*
 * Response model extending NetResultBase whose payload is a list of MusicContainerTagBean. getData
 * returns null until the list is set.
 */
package cn.garbevel.lanvabex.produce.bean;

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
