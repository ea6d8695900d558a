/*
 * Callbacks that deliver RecycleAlbumBean data or report a failure.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;

public interface RecycleAlbumInterface {

    void showData(RecycleAlbumBean.DataBean dataBean);
    void showFail();
}
