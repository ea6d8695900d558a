/*
 * Loads city data for the city screen and switches the selected city through DiscoverApi calls.
 * Each method starts one asynchronous request and passes the result back by casting the stored
 * view to CityActivity, so the view given to the constructor must be that activity. Switching a
 * city dismisses the progress dialog on both outcomes and shows a toast, while only a successful
 * switch tells the activity which city was chosen.
 */
package app.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.activity.CityActivity;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.discover3.DiscoverApi;
import cn.garbevel.lanvabex.discover.contract.CityView;

public final class CityPresenter {

    private CityView view;

    public CityPresenter(CityView view) {
        this.view = view;
    }

    public final void loadCities() {
        DiscoverApi.getCityInfo(new RequestListener2() {
            @Override
            public void onSuccess(Object t) {
                final CityInfoBean cityInfoBean = (CityInfoBean) t;
                ((CityActivity)view).onCityListLoaded(cityInfoBean);
            }

            @Override
            public void onError(String msg) {
                // The message from the request is shown as-is in a short toast; the activity is
                // not called.
                ToastUtils2.showShortToast( msg);
            }
        });
    }

    public final void loadLocation() {
        DiscoverApi.getCityLocation(new RequestListener2() {
            @Override
            public void onSuccess(Object t) {
                final CityLocationResultBean cityLocationResultBean = (CityLocationResultBean) t;
                ((CityActivity)view).onLocationLoaded(cityLocationResultBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public final void switchCity(final int cityId, final String cityName) {
        // cityId and cityName reach the activity from the arguments captured by this listener, not
        // from the response.
        DiscoverApi.getCityLocationById(cityId, new RequestListener2() {
            @Override
            public void onSuccess(Object t) {
                final CityLocationResultBean cityLocationResultBean = (CityLocationResultBean) t;
                ToastProgressDialog.dismissInstance();
                ToastUtils2.showShortToast("切换成功！");
                ((CityActivity)view).onCitySelected(cityId, cityName);
            }

            @Override
            public void onError(String msg) {
                ToastProgressDialog.dismissInstance();
                ToastUtils2.showShortToast("切换失败，请稍后再试");
            }
        });
    }
}
