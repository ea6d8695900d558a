package editor.view;

import cn.garbevel.common.bean.FetchDraftData;


/**
 * The material editor (MaterialEditActivity), driven by MaterialEditPresenter.
 */
public interface PhotoSelectionListener {
    void selectMedia(FetchDraftData.DraftData.MediaBean mediaBean, int index);
}
