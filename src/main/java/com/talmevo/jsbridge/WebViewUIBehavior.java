package com.talmevo.jsbridge;

import android.content.Context;

import com.talmevo.jsbridge.bean.BusinessCustomBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen-side operations that bridge actions call, handed to ActionFactory.createAction. Parameter
 * order differs between similar methods: savePhoto and selectPhoto put data before the callback
 * ID, readContact puts the callback ID first, and loadingView takes closeTime before message.
 */
public interface WebViewUIBehavior {
    void location(String number);

    /**
     * JS桥方法 - 保存照片
     * @param fileName 文件名称
     * @param base64ByteStr 文件的base64字符串
     */
    void savePhoto(@Nullable String fileName, @Nullable String base64ByteStr, String callbackID);

    /**
     * JS桥方法 - 更新进度条视图
     */
    void progressBarView(int progress, int progressST);

    /**
     * JS桥方法 - 根据返回键事件类型结束当前H5视图或者调用H5方法
     */
    void backBtnEvent(String typeOfBackFunc);

    /**
     * JS桥方法 - 完成当前H5视图
     */
    void finishCurrentWebView();

    /**
     * JS桥方法 - 展示/隐藏加载视图
     * @param isShow true:显示加载视图 | false:隐藏加载视图
     * @param closeTime 加载视图自动隐藏时间/ms
     * @param message 要展示的加载信息
     */
    void loadingView(boolean isShow, long closeTime, String message);

    /**
     * JS桥方法 - 获取上下文
     * @return 上下文
     */
    Context fetchContext();

    /**
     * 分类桥方法 - 调用js方法
     * @param method 要调用的方法名称
     */
    void invokeH5Func(@NotNull String method);

    /**
     * JS桥方法 - 打开WebView
     */
    void openWebView(boolean needShow, String btnContent);

    /**
     * 分类桥方法 - 返回H5回调数据
     * @param data 数据
     */
    void callbackToH5(@Nullable String data);

    /**
     * 分类桥方法 - 业务定制处理
     * @param busCustomBean 定制桥实例
     */
    void busCustomHand(BusinessCustomBean busCustomBean);

    /**
     * JS桥方法 - 桥底层处理
     * @param bounces 标记是否可以滑动
     */
    void bouncesWebView(boolean bounces);

    /**
     * 分类桥方法 - 业务信息获取
     * @return 业务信息
     */
    String busInfoStr();

    /**
     * JS桥方法 - 选择图片
     * @param callbackId 回调ID
     * @param dataStr 数据
     * @param type 照片选择方式
     */
    void selectPhoto(@Nullable String dataStr, String callbackId, int type);

    /**
     * JS桥方法 - 读取联系人
     * @param callbackID 回调ID
     * @param dataStr 数据
     */
    void readContact(@NotNull String callbackID, String dataStr);
}
