/*
 * Callbacks that deliver RecyclePhotoBean data or report a failure.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.album.RecyclePhotoBean;

public interface RecyclePhotoInterface {
    void showData(RecyclePhotoBean.DataBean dataBean);
    void showFail();
}
