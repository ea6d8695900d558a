package com.talmevo.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talmevo.jsbridge.bean.Args;

import org.jetbrains.annotations.NotNull;

/**
 * @description JSBridge的使用构造者
 */
public class WebViewBuilder {
    private String title;
    private String url;
    private String extraBusInfo;

    /**
     * 目的上下文
     */
    private Context context;

    private Args createArgs() {
        Args args = new Args();
        args.setUrl(url);
        args.setTitle(title);
        if (extraBusInfo != null) {
            args.setExtraBusInfo(extraBusInfo);
        }
        return args;
    }

    /**
     * Call from() first, because context is used here without a check. No intent flags are added,
     * so pass an Activity: starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
     * throws.
     */
    public void build() {
        Bundle bundle = new Bundle();
        Args args = createArgs();
        // Whatever reads these extras must use the same "args" key.
        bundle.putSerializable("args", args);
        Intent intent = new Intent(context, WebViewWithJSBridgeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public WebViewBuilder extraBusinessInfo(String extraBusInfo) {
        this.extraBusInfo = extraBusInfo;
        return this;
    }

    public WebViewBuilder from(Context context) {
        this.context = context;
        return this;
    }

    public @NotNull WebViewBuilder title(@NotNull String title) {
        this.title = title;
        return this;
    }

    public WebViewBuilder url(String url) {
        this.url = url;
        return this;
    }
}
