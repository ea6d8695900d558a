package com.talmevo.jsbridge.action;

import com.talmevo.jsbridge.WebViewUIBehavior;
import com.talmevo.jsbridge.utils.WebViewTitleBar;

import org.json.JSONObject;

/**
 * @description 定义JSBridge的动作工厂行为
 */
public interface ActionFactory {
    /**
     * 构建Action
     * @param url 桥前缀协议
     * @param handlerName 原生提供的方法
     * @param data 数据
     * @param uiBehavior 界面操作行为
     * @param titleBarBehavior 标题栏行为
     */
    Action createAction(String url, String handlerName, JSONObject data, WebViewUIBehavior uiBehavior, WebViewTitleBar.Behavior titleBarBehavior);
}
