package view;

/**
 * The chosen-music screen (MusicSelectActivity, also named view.NetworkStatusObserver), driven by
 * MusicSelectPresenter.
 */
public interface MusicSelectView {
}
