/*
 * View contract for a product editor: whether music can be switched, replacement music results,
 * the media list with a cover type, a title, template and music data, template failure, draft load
 * success and an album privacy error code.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public interface ProductViewInterface {
    void setCanUpdateMusic(boolean canSwitch);

    void fetchReplaceMusic(boolean isSuccess, List<FetchDraftData.DraftData.MusicsBean> list);

    void setMatters(List<FetchDraftData.DraftData.MediaBean> data, int coverType);

    void setMatterTitle(String musicName);

    void setTemplateData(String data);

    void setTemplateFail();

    void setMusicData(String data);

    void fetchDraftInfoSuccess();

    void setAlbumPrivateInfo(int err);
}
