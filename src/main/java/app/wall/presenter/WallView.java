/*
 * Display calls the wall presenter and its callbacks make: one show method and one error method
 * for each of the four sections.
 */
package app.wall.presenter;

import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;
import cn.garbevel.lanvabex.activity.bean.HotAlbumBean;

import java.util.List;

public interface WallView {

    void showBlessingWall(BlessingWallBean wallBean);

    /**
     * Receives the list taken from the video-list bean's data. The List is raw, so its element
     * type is not checked.
     */
    void showVideoList(List listBeans);

    void showActivityDetail(ActDetailNewBean.DataBeanX dataBeanX);

    void showHotAlbum(HotAlbumBean hotAlbumBean);

    void showBlessingWallError();

    void showHotAlbumError();

    void showActivityDetailError();

    void showVideoListError();

}
