/*
 * Builds a JSON HTTP task that sends one region code to the updateRegion endpoint and hands the
 * parsed CityLocationResultBean to the given callback.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;

public final class CityLocationRequest extends JSONHttpTask<CityLocationResultBean> {
    public CityLocationRequest(int region, NetCallback<CityLocationResultBean> netCallback) {
        super(ApiConstants.ApiPaths.updateRegion, netCallback);
        addParams("region", Integer.valueOf(region));
    }
}
