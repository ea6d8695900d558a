package app.view;

/**
 * Written from its callers (the class was missing): the SMS-code bind screen as PhoneBindPresenter
 * tells it that sending the code failed.
 */
public interface BindPhoneResultView {
    void onCountrySelected();
}
