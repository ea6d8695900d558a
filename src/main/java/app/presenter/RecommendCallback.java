/*
 * Delivers paged recommend results to a CityLocationPresenter's view, which must be a
 * RecommendFragment. Success hands the raw list to onDataLoaded, and an error calls onLoadEmpty.
 */
package app.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;

import java.util.List;

final class RecommendCallback implements RequestListener2 {

    final CityLocationPresenter presenter;

    RecommendCallback(CityLocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
            // The list reaches the fragment untyped, with no element check.
            List videoPackets = (List) data;
            RecommendFragment recommendFragment = (RecommendFragment) presenter.view;
            recommendFragment.onDataLoaded(videoPackets);
    }

    @Override
    public void onError(String error) {
        RecommendFragment recommendFragment = (RecommendFragment) presenter.view;
        recommendFragment.onLoadEmpty();
    }

}
