package app.draft2;

import io.reactivex.functions.Consumer;

/**
 * The tick of the album production poll: each tick asks for the state of the queued albums.
 */
final class AlbumProduceConsumer implements Consumer<Long> {
    private final DraftDataManager manager;
    private final boolean segRender;

    AlbumProduceConsumer(DraftDataManager manager, boolean segRender) {
        this.manager = manager;
        this.segRender = segRender;
    }

    @Override
    public void accept(Long tick) {
        DraftDataManager.fetchAlbumStatus(manager, segRender);
    }
}
