/*
 * An RxJava consumer that ignores each emitted value and calls DraftDataManager.fetchAlbumStatus
 * with the manager and flag fixed at construction.
 */
package app.draft2;

import io.reactivex.functions.Consumer;

public final class DraftFlagConsumer implements Consumer<Object> {

    public final DraftDataManager manager;
    public final boolean flag;

    public DraftFlagConsumer(DraftDataManager manager, boolean flag) {
        this.manager = manager;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        DraftDataManager.fetchAlbumStatus(this.manager, this.flag);
    }
}
