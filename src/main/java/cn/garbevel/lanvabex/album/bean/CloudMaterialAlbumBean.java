/*
 * Pairs an AlbumBean list entry with an isOpen flag, which starts false and changes only through
 * setOpen.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.bean.album.AlbumBean;

public class CloudMaterialAlbumBean {

    private AlbumBean.DataBean.ListBean listBean;
    private boolean isOpen;

    public AlbumBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(AlbumBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

}
