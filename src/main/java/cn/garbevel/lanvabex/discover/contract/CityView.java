package cn.garbevel.lanvabex.discover.contract;

import cn.garbevel.lanvabex.discover.bean.CityInfoBean;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;

/** The city picker that CityPresenter loads cities and the location for. */
public interface CityView {

    void onCityListLoaded(CityInfoBean cityInfoBean);

    void onLocationLoaded(CityLocationResultBean bean);

    void onCitySelected(long cityId, String cityTitle);
}
