/*
 * Binds the config-all URL constant and a caller's callback to a JSONHttpTask typed to
 * ConfigAllBean.
 */
package cn.garbevel.common.bean.config;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import config.ApiUrls;

/**
 * 配置 相关属性
 */
public class ConfigAllTask extends JSONHttpTask<ConfigAllBean> {

    public ConfigAllTask(NetCallback<ConfigAllBean> netCallback) {
        super(ApiUrls.ConfigUrls.CONFIG_ALL_URL, netCallback);
    }
}
