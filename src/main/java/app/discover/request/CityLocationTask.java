/*
 * Requests the topicByIp path and delivers the parsed CityLocationResultBean to the callback;
 * topic_id, fixed at 9, is the only parameter added here.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;

import app.api.ApiConstants;

public final class CityLocationTask extends JSONHttpTask<CityLocationResultBean> {

	public CityLocationTask(NetCallback<CityLocationResultBean> callback) {
		super(ApiConstants.ApiPaths.topicByIp, callback);

		addParams("topic_id", 9);
	}
}
