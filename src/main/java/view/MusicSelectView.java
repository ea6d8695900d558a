package view;

/**
 * Written from its callers (the interface was missing): the chosen-music screen (MusicSelectActivity, also named view.NetworkStatusObserver), driven by MusicSelectPresenter.
 */
public interface MusicSelectView {
}
