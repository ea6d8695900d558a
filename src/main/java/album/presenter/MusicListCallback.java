/*
 * Listener for MusicSearchPresenter.loadMusicList pages. A reply is converted to music items and
 * handed, with its next-page id, to the presenter's view through onTagSelected. A failure calls
 * onReload on the view instead.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.MusicResultBean;

import java.util.ArrayList;
import java.util.List;

final class MusicListCallback implements RequestListener2 {
    final MusicSearchPresenter presenter;

    MusicListCallback(MusicSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        MusicResultBean musicResultBean = (MusicResultBean) obj;
        // A null reply is ignored and the view receives no call.
        if (musicResultBean != null) {
            List<FetchDraftData.DraftData.MusicsBean> list = musicResultBean.getData().getList();
            MusicSearchPresenter presenter2 = presenter;
            presenter2.getClass();
            ArrayList musicItems = MusicSearchPresenter.toMusicItems(list);
            String str = musicResultBean.getData().getNext_id();
            // The weak view may have been cleared by release or collected, so both the reference
            // and its target are checked before each call.
            if (presenter2.viewRef != null && presenter2.viewRef.get() != null) {
                presenter2.viewRef.get().onTagSelected(str, musicItems);
            }
        }
    }

    @Override
    public final void onError(String str) {
        MusicSearchPresenter presenter2 = presenter;
        if (presenter2.viewRef != null && presenter2.viewRef.get() != null) {
            presenter2.viewRef.get().onReload();
        }
    }
}
