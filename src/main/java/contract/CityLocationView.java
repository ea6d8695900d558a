package contract;

import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;

/** A feed that shows the city the server locates the user in. */
public interface CityLocationView {

    void onCityLocated(CityLocationResultBean bean);
}
