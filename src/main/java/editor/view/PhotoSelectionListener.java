package editor.view;

import cn.garbevel.common.bean.FetchDraftData;


/**
 * Written from its callers (the interface was missing): the material editor (MaterialEditActivity), driven by MaterialEditPresenter.
 */
public interface PhotoSelectionListener {
    void selectMedia(FetchDraftData.DraftData.MediaBean mediaBean, int index);
}
