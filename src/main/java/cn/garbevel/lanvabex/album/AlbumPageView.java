package cn.garbevel.lanvabex.album;

import io.reactivex.functions.Consumer;

/**
 * The onNext consumer of CollectManager.sendEvent (kind 1). The event is already queued when the
 * signal arrives, so there is nothing left to do.
 */
public final class AlbumPageView implements Consumer<Object> {
    public final int kind;

    public AlbumPageView(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }
}
