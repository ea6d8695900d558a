package app.view;

/**
 * The one-key bind screen as PhoneBindPresenter holds it.
 */
public interface ActivityBindView {
}
