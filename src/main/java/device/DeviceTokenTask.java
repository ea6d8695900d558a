/*
 * Builds a JSON HTTP request to the push add-device-info endpoint, sending the given string as
 * device_token and reporting the NetResultBase result to the supplied callback.
 */
package device;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import app.api.ApiConstants;

public final class DeviceTokenTask extends JSONHttpTask<NetResultBase> {
    public DeviceTokenTask(String str, NetCallback<NetResultBase> netCallback) {
        super(ApiConstants.ApiPaths.pushAddDeviceInfo, netCallback);
        addParams("device_token", str);
    }
}
