package editor.view;

import java.util.List;

import cn.garbevel.common.bean.FetchDraftData;


/**
 * The upload preview (FileUploadPreviewActivity, also named editor.view.MediaListCallback), driven
 * by FileUploadPreviewPresenter.
 */
public interface FileUploadView {
    void refreshPreviewList(List<FetchDraftData.DraftData.MediaBean> mediaBeans);

    void updateImageSize(long selectMediaSize, boolean hidden);

    void updateCurrentSelectItem(FetchDraftData.DraftData.MediaBean media, int position);

    void toggleNavigationBar();
}
