/*
 * Builds a request to the bindingCountryCode path, typed to CountryCodeBean. The constructor adds
 * no token or paging, only the path and callback.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;

/**
 * <p>
 * 介绍： 获取国家码列表
 */

public final class CountryCodeTask extends JSONHttpTask<CountryCodeBean> {
    public CountryCodeTask(NetCallback<CountryCodeBean> callback) {
        super(ApiConstants.ApiPaths.bindingCountryCode, callback);
    }
}
