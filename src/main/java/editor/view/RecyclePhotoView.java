package editor.view;

import cn.garbevel.common.bean.album.RecyclePhotoBean;


/**
 * Written from its callers (the interface was missing): the recycle-bin photo page (RecyclePhotoFragment), driven by RecyclePhotoPresenter.
 */
public interface RecyclePhotoView {
    void showItemMenu(int position, RecyclePhotoBean.DataBean.ListBean item);
}
