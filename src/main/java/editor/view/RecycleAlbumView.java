package editor.view;

/**
 * Written from its callers (the interface was missing): the recycle-bin album page (RecycleAlbumFragment, also named contract.RecycleAlbumView), driven by RecycleAlbumPresenter.
 */
public interface RecycleAlbumView {
}
