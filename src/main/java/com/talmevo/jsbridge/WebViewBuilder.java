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
     * Call from() first, because context is used here without a check. A context that is not an
     * Activity (a push click hands on the Application) starts the page in a new task.
     */
    public void build() {
        Bundle bundle = new Bundle();
        Args args = createArgs();
        // Whatever reads these extras must use the same "args" key.
        bundle.putSerializable("args", args);
        Intent intent = new Intent(context, WebViewWithJSBridgeActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
