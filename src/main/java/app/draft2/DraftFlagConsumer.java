package app.draft2;

public final class DraftFlagConsumer implements n8.b {

    public final DraftDataManager manager;
    public final boolean flag;

    public DraftFlagConsumer(DraftDataManager manager, boolean flag) {
        this.manager = manager;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        // The emitted value is ignored; flag was fixed at construction.
        DraftDataManager.fetchAlbumStatus(this.manager, this.flag);
    }
}
