/*
 * Callbacks a country-code screen implements: show a loading state, show the fetched
 * CountryCodeBean, and react once a country is chosen.
 */
package app.view;

import cn.garbevel.lanvabex.me.bean.CountryCodeBean;

public interface CountryCodeView {
    void onCountrySelected();

    void showCountryCode(CountryCodeBean countryCodeBean);

    void showLoading();
}
