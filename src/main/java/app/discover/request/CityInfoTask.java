/*
 * Requests the profileCities path with topic_id fixed at 9 and delivers the parsed CityInfoBean to
 * the callback; the caller supplies no parameters.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean;

import app.api.ApiConstants;

/**
 * 获取城市信息
 */
public final class CityInfoTask extends JSONHttpTask<CityInfoBean> {

	public CityInfoTask(NetCallback<CityInfoBean> callback) {
		super(ApiConstants.ApiPaths.profileCities, callback);

		addParams("topic_id", 9);
	}
}
