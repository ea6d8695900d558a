/*
 * Requests the favor list for an id through UserApi, and FavorCallback reports the result to the
 * view.
 */
package presenter;

import app.account.UserApi;

import view.FavorCallbacks;

public final class FavorPresenter {
    FavorCallbacks view;

    public FavorPresenter(FavorCallbacks favorCallbacks) {
        this.view = favorCallbacks;
    }

    public void loadFavors(long id) {
        UserApi.getFavorList(id, new FavorCallback(this));
    }
}
