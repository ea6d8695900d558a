package com.talmevo.jsbridge.action;

/**
 * @description 定义JSBridge的动作
 */
public interface Action<T> {
    /**
     * 解析Json字符串
     */
    T parseJson();

    /**
     * 执行动作
     */
    void action();
}
