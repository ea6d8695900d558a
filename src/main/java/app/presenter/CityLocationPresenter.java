/*
 * Forwards two discover requests from a city-location view. loadCityLocation hands the decoded
 * CityLocationResultBean straight to the view. loadRecommend fetches a paged list whose result
 * RecommendCallback delivers through the shared view field.
 */
package app.presenter;

import app.discover3.DiscoverApi;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;
import contract.CityLocationView;

public final class CityLocationPresenter {
    /**
     * RecommendCallback reads this field and casts it to RecommendFragment, so loadRecommend needs
     * a view of that type.
     */
    CityLocationView view;

    public CityLocationPresenter(CityLocationView cityLocationView) {
        view = cityLocationView;
    }

    public final void loadCityLocation() {
        DiscoverApi.getCityLocation(new RequestListener2() {

            public void onSuccess(Object object) {
                CityLocationResultBean resultBean = (CityLocationResultBean) object;
                view.onCityLocated(resultBean);
            }

            @Override
            public void onError(String error) {

            }

        });
    }

    public final void loadRecommend(int page_id, String refpage, long presend_t, boolean local, boolean force) {

        DiscoverApi.getPagedList(page_id, refpage, presend_t, local, force, new RecommendCallback(this));
    }

}
