/*
 * Pushes the current draft's music list from the shared live data to the music selection screen.
 */
package album.presenter;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.MusicSelectActivity;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import view.MusicSelectView;

import java.util.List;

public final class MusicSelectPresenter {
    private MusicSelectView view;

    public MusicSelectPresenter(MusicSelectView view) {
        this.view = view;
    }

    public final void showDraftMusics() {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        // With no draft loaded the screen is left untouched. The view is cast to
        // MusicSelectActivity to call setMusicList, so it has to be that activity.
        if (value != null) {
            MusicSelectView musicSelectView = view;
            List<FetchDraftData.DraftData.MusicsBean> musics = value.getMusics();
            ((MusicSelectActivity) musicSelectView).setMusicList(musics);
        }
    }
}
