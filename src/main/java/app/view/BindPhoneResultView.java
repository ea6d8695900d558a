package app.view;

/**
 * The SMS-code bind screen as PhoneBindPresenter tells it that sending the code failed.
 */
public interface BindPhoneResultView {
    void onCountrySelected();
}
