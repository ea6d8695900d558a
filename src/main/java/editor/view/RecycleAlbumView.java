package editor.view;

/**
 * The recycle-bin album page (RecycleAlbumFragment, also named contract.RecycleAlbumView), driven
 * by RecycleAlbumPresenter.
 */
public interface RecycleAlbumView {
}
