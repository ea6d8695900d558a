package app.view;

/**
 * Written from its callers (the class was missing): the one-key bind screen as PhoneBindPresenter
 * holds it.
 */
public interface ActivityBindView {
}
