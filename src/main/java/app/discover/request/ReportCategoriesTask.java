/*
 * Requests the reportCategories path with no parameters of its own and hands the parsed
 * ReportCategoriesBean to the callback.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean;

import app.api.ApiConstants;

public final class ReportCategoriesTask extends JSONHttpTask<ReportCategoriesBean> {
	public ReportCategoriesTask(NetCallback<ReportCategoriesBean> callback) {
		super(ApiConstants.ApiPaths.reportCategories, callback);
	}
}
