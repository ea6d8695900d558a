package editor.view;

import java.util.List;

import cn.garbevel.common.bean.FetchDraftData;


/**
 * The album page of the album maker (ProductAlbumFragment), driven by AlbumDraftPresenter.
 */
public interface AlbumView {
    void setMusicName(String musicName);

    void setTemplateName(String templateName);

    void showMediaList(int subtitleType, List<FetchDraftData.DraftData.MediaBean> mediaBeans);

    void resetSameStyle();

    void moveMatter(int fromPosition, int toPosition);
}
