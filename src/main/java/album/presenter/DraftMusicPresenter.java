/*
 * Fills a music player view with the music list of the draft held in the shared live data.
 */
package album.presenter;

import android.content.Context;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import editor.view.MusicPlayerView;

import java.lang.ref.WeakReference;

public final class DraftMusicPresenter {
    private MusicPlayerView view;

    public DraftMusicPresenter(Context context, MusicPlayerView view) {
        new WeakReference<>(context);
        this.view = view;
    }

    public final void showDraftMusics() {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        if (value != null) {
            view.showMusics(value.getMusics());
        } else {
            // With no draft loaded the view receives null, so showMusics has to accept a null
            // list.
            view.showMusics(null);
        }
    }
}
