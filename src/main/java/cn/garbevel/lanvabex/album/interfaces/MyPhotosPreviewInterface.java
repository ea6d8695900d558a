/*
 * Preview callbacks: the media list to show, and progress as a count done out of a total.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface MyPhotosPreviewInterface {
    void showData(List<FetchDraftData.DraftData.MediaBean> list);
    void showProgress(int progress, int total);
}
