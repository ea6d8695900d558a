/*
 * Callback for the config fetch run after a WeChat login; onFailure does nothing, and onSuccess
 * only casts the result to ConfigAllBean, which throws ClassCastException for any other type.
 */
package cn.garbevel.lanvabex.wxapi;

import cn.garbevel.common.bean.config.ConfigAllBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class ConfigAllCallback implements NetCallback {
    ConfigAllCallback() {
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage error) {
    }

    @Override
    public void onSuccess(Object data) {
        ConfigAllBean bean = (ConfigAllBean) data;
    }
}
