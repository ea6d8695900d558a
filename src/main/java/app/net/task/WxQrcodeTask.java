/*
 * Builds a request to the wxLoginQrcode path, typed to GetWxQrcodeBean. The constructor adds
 * nothing beyond the path and callback.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.GetWxQrcodeBean;

/**
 * <p>    获取微信登录二维码
 */

public final class WxQrcodeTask extends JSONHttpTask<GetWxQrcodeBean> {
    public WxQrcodeTask(NetCallback<GetWxQrcodeBean> callback) {
        super(ApiConstants.ApiPaths.wxLoginQrcode, callback);
    }
}
