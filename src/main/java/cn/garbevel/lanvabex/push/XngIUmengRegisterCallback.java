/*
 * Callback for push registration. On success it logs the device token and posts it to the server
 * through DeviceTokenTask, whose own callback only logs the outcome. On failure it logs the two
 * error strings it receives.
 */
package cn.garbevel.lanvabex.push;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import com.umeng.message.api.UPushRegisterCallback;

import device.DeviceTokenTask;

public class XngIUmengRegisterCallback implements UPushRegisterCallback {

    private static final String TAG = "XngIUmengRegisterCallback";

    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回设备token
        xLog.v(TAG, "注册成功：deviceToken：-------->  " + deviceToken);
        addDevices(deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        xLog.e(TAG, "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
    }


    /**
     * 上报deviceToken
     */
    private void addDevices(String deviceToken) {
        // The token is sent on every successful registration; nothing here stores it or skips one
        // sent before.
        DeviceTokenTask deviceTokenTask = new DeviceTokenTask(deviceToken, new NetCallback<NetResultBase>() {
            @Override
            public void onSuccess(NetResultBase data) {
                xLog.e(TAG, String.format("addDevices  success:%s", data.toString()));
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                xLog.e(TAG, String.format("addDevices  error:%s", error.toString()));
            }
        });
        // Sends the request; its result arrives on the anonymous callback above, not in this
        // method.
        deviceTokenTask.runPost();
    }
}
