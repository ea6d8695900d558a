/*
 * Handles custom click actions on push notifications. After the base handling, it parses the
 * custom_info extra into CustomInfoBean and forwards to data.page_url. When the parsed bean or its
 * data is null, it forwards to the message's custom string instead. An empty custom_info does
 * nothing more, and parse errors are only logged.
 */
package cn.garbevel.lanvabex.push;

import android.content.Context;
import android.text.TextUtils;

import cn.garbevel.common.base.BaseApplication;

import com.google.gson.Gson;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.pageforward.PageForwardHelper;

/**
 * 处理 消息 点击消息后处理
 */
public class XngUmengNotificationClickHandler extends UmengNotificationClickHandler {
    public static final String CUSTOM_INFO_KEY = "custom_info";


    public static final String TAG = "umeng_sdk";

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        super.dealWithCustomAction(context, msg);
        //从msg中拿到自定义key：custom_info 对应的value
        String custom_info_data = msg.extra.get(CUSTOM_INFO_KEY);
        //从msg中拿到自定义custom
        String custom = msg.custom;
        // The custom string is used only as a fallback here; with no custom_info no page is
        // opened.
        if (!TextUtils.isEmpty(custom_info_data)) {
            try {
                Gson gson = new Gson();
                UmessageInfoBean.ExtraBean.CustomInfoBean customInfoBean = gson.fromJson(custom_info_data, UmessageInfoBean.ExtraBean.CustomInfoBean.class);
                if (customInfoBean != null && customInfoBean.getData() != null) {
                    // Forwarding uses the application instance rather than the context passed in.
                    PageForwardHelper.forwardPage(BaseApplication.getInstance(), customInfoBean.getData().getPage_url());
                } else {
                    // Reached when the JSON parsed to null or has no data object.
                    PageForwardHelper.forwardPage(BaseApplication.getInstance(), custom);
                }
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("umeng custom message type error:"), TAG);
            }
        }

    }
}
