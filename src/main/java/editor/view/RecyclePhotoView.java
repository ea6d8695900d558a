package editor.view;

import cn.garbevel.common.bean.album.RecyclePhotoBean;


/**
 * The recycle-bin photo page (RecyclePhotoFragment), driven by RecyclePhotoPresenter.
 */
public interface RecyclePhotoView {
    void showItemMenu(int position, RecyclePhotoBean.DataBean.ListBean item);
}
