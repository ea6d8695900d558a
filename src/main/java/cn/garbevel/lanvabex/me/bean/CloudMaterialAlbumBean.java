/*
 * Pairs one AlbumBean list entry with an open flag; setOpen writes the isOpen field, isOpen reads
 * it, and it starts false.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.bean.album.AlbumBean;

public class CloudMaterialAlbumBean {
    private AlbumBean.DataBean.ListBean listBean;
    private boolean isOpen;

    public AlbumBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setListBean(AlbumBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
