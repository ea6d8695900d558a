/*
 * Wraps a list of MusicContainerTagBean items as data on top of NetResultBase; data stays null
 * until setData runs.
 */
package cn.garbevel.lanvabex.album.music.bean;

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
