/*
 * Builds a JSON HTTP request to the config URL, typed as ConfigMode for the given callback; it
 * adds no parameters of its own.
 */
package app.net.tasks;

import app.config.ApiConfig.ApiUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.collect.model.ConfigMode;

public final class ConfigTask extends JSONHttpTask<ConfigMode> {
    public ConfigTask(NetCallback<ConfigMode> netCallback) {
        super(ApiUrls.configUrl, netCallback);
    }
}
