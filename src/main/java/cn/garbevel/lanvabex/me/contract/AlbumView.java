package cn.garbevel.lanvabex.me.contract;

import cn.garbevel.common.bean.album.AlbumBean;

/**
 * The view of the "my works" list, as its presenter drives it.
 */
public interface AlbumView {
    /** A page of the list arrived (an AlbumBean). */
    void onDataLoaded(Object data);

    void onLoadFailed();

    /** The album was made public (true) or private. */
    void onPublicChanged(boolean isPublic, AlbumBean.DataBean.ListBean bean);
}
