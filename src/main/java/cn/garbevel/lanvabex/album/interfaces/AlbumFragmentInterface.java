/*
 * View callbacks for an album list: shown data, the empty state, failure, and a publish result
 * carrying a flag, one list entry and a string.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.album.AlbumBean;

public interface AlbumFragmentInterface {
    void showData(Object object);
    void showEmpty();
    void showFail();
    void showPublishAlbum(boolean b, AlbumBean.DataBean.ListBean listBean, String s);

}
