/*
 * Base for bridge actions that take a JSON string: data is parsed during construction, and results
 * are turned by Gson into JavaScript call code.
 */
package com.talmevo.jsbridge.action;

import com.google.gson.Gson;
import com.talmevo.jsbridge.utils.Utils;

/**
 * @description 定义JSBridge动作中存在解析Json字符的动作父类
 */
public abstract class ParseJsonAction<T> implements Action<T> {
    /**
     * Gson对象
     */
    protected Gson gson = new Gson();

    /**
     * json字符串
     */
    protected String jsonStr;

    /**
     * 对应的实例对象
     */
    protected T data;

    public ParseJsonAction(String jsonStr) {
        // jsonStr must be set first, because parseJson runs here, before any subclass field
        // initializers have run.
        this.jsonStr = jsonStr;
        data = parseJson();
    }

    /**
     * 构建JS调用代码
     */
    protected String createJSCodeStr(Object data) {
        return Utils.buildInvokeJSCodeStr(gson.toJson(data));
    }
}
