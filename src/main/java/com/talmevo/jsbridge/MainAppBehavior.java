package com.talmevo.jsbridge;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.talmevo.jsbridge.bean.H5AuthResult;
import com.talmevo.jsbridge.bean.ShareBean;

import org.jetbrains.annotations.Nullable;

/**
 * Host-app operations the bridge reaches through MainAppInjector. Until setMainAppBehavior is
 * called, the injector returns null. Note that loadingView here takes message before closeTime,
 * which is the reverse of WebViewUIBehavior.loadingView.
 */
public interface MainAppBehavior {
    /**
     * 主应用桥方法 - 展示Toast提示
     * @param msg 提示消息内容
     */
    void showToast(@Nullable String msg);

    /**
     * 主应用桥方法 - 展示/隐藏加载视图
     * @param context 上下文
     * @param isShow true:显示加载视图 | false:隐藏加载视图
     * @param message 要展示的加载信息
     * @param closeTime 加载视图自动隐藏时间/ms
     */
    void loadingView(Context context, boolean isShow, String message, long closeTime);

    /**
     * 主应用桥方法 - 跳转登录
     * @param owner 请求登录的LifecycleOwner
     * @param observer 登录结果的Observer
     */
    void openLogin(LifecycleOwner owner, Observer<String> observer);

    /**
     * 主应用桥方法 - 获取认证信息
     * @param context 上下文
     */
    H5AuthResult.ResponseData authInfo(Context context);

    /**
     * 主应用桥方法 - 退出登录
     */
    void logout();

    /**
     * 主应用桥方法 - 原生应用分享
     * @param activity 当前activity
     * @param shareData 分享数据
     */
    void share(Context activity, ShareBean.ShareData shareData);

    /**
     * 主应用桥方法 - 开启另一个activity
     * @param context 上下文
     * @param args 构造目的activity所需要的参数
     */
    void openActivity(Activity context, String args);
}
