/*
 * Adapts an RxJava Consumer so that each emitted value triggers a step on a stored target, and the
 * value itself is ignored. The kind chosen at construction decides the cast and call in accept, so
 * the target must match its kind or accept throws ClassCastException.
 */
package listener;

import android.view.KeyEvent;

import cn.garbevel.lanvabex.album.view.music.MusicPlayingView;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;

import io.reactivex.functions.Consumer;

public final class ConsumerAdapter implements Consumer {

    public final int kind;

    /**
     * Typed as KeyEvent.Callback so that either a view or an activity fits, and it is cast anew on
     * each accept.
     */
    public final KeyEvent.Callback target;

    public ConsumerAdapter(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    // Kind 0 drives the music view, any other kind the player list page.
    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                MusicPlayingView.nextStep((MusicPlayingView) callback);
                return;
            default:
                PlayerListDetailActivity.onTick((PlayerListDetailActivity) callback);
                return;
        }
    }
}
