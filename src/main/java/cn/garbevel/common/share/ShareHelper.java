/*
 * Wraps WeChat and QQ sharing behind one lazily created instance that holds a single pending
 * result callback. Each share call first checks that the client is usable; on failure it dismisses
 * the progress dialog and reports straight to the caller's callback, with nothing stored.
 * Otherwise it stores the callback and then either builds a WeChat request in a background task
 * and sends it in the result step, or gives a Bundle to the QQ SDK together with the shared
 * uiListener. The outcome arrives later, and only when the host passes the WeChat response to
 * handleWxResult or the QQ activity result to handleQqResult. A new share started before the last
 * result arrives replaces the stored callback.
 */
package cn.garbevel.common.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.rx2.RequestHelper;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.utils.CheckAppUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import kotlinx.coroutines.scheduling.IoTask;

import share.ShareResultListener;

/**
 * 微信 QQ 分享封装
 */

public final class ShareHelper
{
    /**
     * 分享结果回调
     */
    private ShareCallback callback;
    /**
     * QQ分享回调
     */
    private IUiListener uiListener = new IUiListener()
    {
        // Only a non-null response counts as success. A null response dismisses the dialog but
        // leaves the stored callback in place for a later event.
        @Override
        public void onComplete(Object o)
        {
            xLog.v("ShareHelp", "qq share onComplete");
            ToastProgressDialog.dismissInstance();
            if (o != null)
            {
                if (callback != null)
                {
                    callback.onShareResult("分享成功", true);
                    // Cleared after reporting so that a later event for the same share finds no
                    // callback and stays silent.
                    callback = null;
                }
            }
        }

        @Override
        public void onError(UiError uiError)
        {
            xLog.v("ShareHelp", "qq share onError");
            ToastProgressDialog.dismissInstance();
            if (callback != null)
            {
                callback.onShareResult("分享失败", false);
                callback = null;
            }
        }

        @Override
        public void onCancel()
        {
            xLog.v("ShareHelp", "qq share cancel");
            ToastProgressDialog.dismissInstance();
            if (callback != null)
            {
                callback.onShareResult("分享取消", false);
                callback = null;
            }
        }
    };

    /**
     * Creates the instance on first use and returns that same object afterwards, so every caller
     * shares the stored callback and the QQ listener.
     */
    public static ShareHelper getInstance()
    {
        if (instance == null)
            instance = new ShareHelper();
        return instance;
    }

    /**
     * Lets callers check whether the helper exists without creating it.
     */
    public static boolean hasInstance()
    {
        return instance != null;
    }

    private static ShareHelper instance;

    private ShareHelper()
    {
    }

    /**
     * 微信分享结果
     */
    public void handleWxResult(BaseResp baseResp)
    {
        // Maps the response code to a message. Code 0 is the only success; -5, -2, -4 and -3 each
        // get their own failure text, and any other code gets a generic retry message.
        xLog.v("ShareHelp", "handlerShareWXResult:" + baseResp.errCode + ":" + baseResp.errStr);
        switch (baseResp.errCode)
        {
            case -5:
                if (callback != null) callback.onShareResult("不支持分享", false);
                break;
            case 0:
                if (callback != null) callback.onShareResult("分享成功", true);
                break;
            case -2:
                if (callback != null) callback.onShareResult("分享取消", false);
                break;
            case -4:
                if (callback != null) callback.onShareResult("分享拒绝", false);
                break;
            case -3:
                if (callback != null) callback.onShareResult("分享失败", false);
                break;
            default:
                TextUtils.isEmpty(baseResp.errStr);
                if (callback != null) callback.onShareResult("失败,请重试", false);
                break;
        }
        // Cleared for every code, even when no callback was set, so each stored callback hears at
        // most one WeChat response.
        callback = null;
    }

    /**
     * QQ 分享结果
     */
    public void handleQqResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // Hands the QQ activity result to the SDK, which reports back through uiListener. Any
            // exception thrown by that call is logged, reported as a failure, and clears the
            // callback.
            if (uiListener != null)
            {
                Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
            } else
            {
                if (callback != null)
                {
                    callback.onShareResult("分享失败", false);
                    callback = null;
                }
            }
        } catch (Exception e)
        {
            xLog.v("ShareHelp", "onQQResultData error:" + e.getMessage());
            if (callback != null)
            {
                callback.onShareResult("分享失败", false);
                callback = null;
            }
        }
    }

    /**
     * 分享到微信
     *
     * @param isFriendCircle1 true 朋友圈 false 好友
     */
    public void shareWebpageToWeChat(Activity activity, Lifecycle lifecycle, final boolean isFriendCircle1, final ShareInfo info, ShareCallback callback) {
        boolean showToast = false;
        String toastMsg = "微信初始化失败";
        // A new API object is created on every call. toastMsg starts as the initialisation message
        // and is reassigned before the install check, so each of the two failures reports its own
        // text.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        // 是否初始化成功
        if (api == null) {
            showToast = true;
        } else {
            toastMsg = "没有安装微信";
            if (!api.isWXAppInstalled()) {
                showToast = true;
            }
        }
        if (showToast) {
            // Early failures go to the argument callback, which must be non-null; the stored
            // callback is replaced only after both checks pass. The share sheet's progress dialog
            // closes here, as on the QQ path.
            ToastProgressDialog.dismissInstance();
            callback.onShareResult(toastMsg, false);
            return;
        }

        // From here the result arrives asynchronously, through handleWxResult, which reads this
        // field.
        this.callback = callback;

        // 分享到微信
        RequestHelper.subscribeEmitter(lifecycle, new IoTask()
        {
            // Builds the whole request here, including the thumbnail fetch, which returns its
            // bitmap directly. The finished request is returned for onResult to send.
            @Override
            public Object doInBackground() {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = info.getWx_url();
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = info.getTitle();
                msg.description = info.getDesc();
                // The thumbnail is optional: if the fetch returns null, the message is sent
                // without thumbData.
                Bitmap bmp = GlideUtils.getBitmapForUrl(info.getImage_url(), 130, false);
                if (bmp != null) {
                    msg.thumbData = Util.bmpToByteArray(bmp, true);
                }

                SendMessageToWX.Req mmReq = new SendMessageToWX.Req();
                // The id is the type prefix followed by the current milliseconds; for example,
                // "webpage" at 12345 ms gives "webpage12345".
                mmReq.transaction = buildTransactionId(ShareHelper.this, "webpage");
                mmReq.message = msg;
                // true posts to the timeline scene; false posts to a single chat.
                if (isFriendCircle1) {
                    mmReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    mmReq.scene = SendMessageToWX.Req.WXSceneSession;
                }
                return mmReq;
            }

            @Override
            public void onResult(Object msgReq) {
                SendMessageToWX.Req mmReq = (SendMessageToWX.Req) msgReq;
                // The progress dialog stays open until the request is ready, and is closed just
                // before WeChat is opened.
                ToastProgressDialog.dismissInstance();
                api.sendReq(mmReq);
            }
        });
    }

    /**
     * 分享小程序
     */
    public void shareMiniProgram(Activity activity, Lifecycle lifecycle, ShareInfo info, ShareResultListener resultListener) {
        // 微信初始化失败
        boolean showToast = false;
        // Runs the same two availability checks as the webpage share. On failure the listener gets
        // the message directly and the stored callback keeps its old value.
        String toastMsg = "微信初始化失败";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        // 是否初始化成功
        if (api == null) {
            showToast = true;
        } else {
            toastMsg = "没有安装微信";
            if (!api.isWXAppInstalled()) {
                showToast = true;
            }
        }
        if (showToast) {
            ToastProgressDialog.dismissInstance();
            resultListener.onShareResult(toastMsg, false);
            return;
        }
        // WxMiniProgramShareTask builds and sends the request. Its response comes back through
        // handleWxResult, just as for the webpage share.
        this.callback = resultListener;
        // 分享到微信
        RequestHelper.subscribeEmitter(lifecycle, new WxMiniProgramShareTask(this, info, api));
    }


    /**
     * 分享到QQ
     *
     * @param isFriendCircle1 true QQ空间 false QQ好友
     */
    public void shareToQQ(Activity activity, final boolean isFriendCircle1, final ShareInfo info, ShareCallback callback)
    {
        try
        {
            // QQ未安装
            boolean showToast = false;
            // Checks for the QQ client using the application instance. When the client is missing,
            // the argument callback gets the message and the method returns before anything is
            // stored.
            if (!CheckAppUtil.isQQClientAvailable(BaseApplication.getInstance()))
            {
                ToastProgressDialog.dismissInstance();
                callback.onShareResult("没有安装QQ", false);
                showToast = true;
            }
            if (showToast)
            {
                return;
            }
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
            // A null SDK instance, or one whose session is already valid, ends the share with the
            // unsupported message.
            if (mTencent == null || mTencent.isSessionValid())
            {
                ToastProgressDialog.dismissInstance();
                callback.onShareResult("不支持分享", false);
                return;
            }
            // Stored before the SDK call, because uiListener reads this field to report the
            // result.
            this.callback = callback;
            //分享到QQ空间
            final Bundle bundle = new Bundle();
            // Both branches set req_type 1 and the same title, summary and link. The Qzone branch
            // passes the image as a one-element list and adds an app name; the chat branch passes
            // a single image URL string.
            if (isFriendCircle1)
            {
                ArrayList<String> imgList = new ArrayList<>();
                bundle.putInt("req_type", 1);
                bundle.putString("title", info.getTitle());
                bundle.putString("summary", info.getDesc());
                bundle.putString("targetUrl", info.getWx_url());
                imgList.add(info.getImage_url());
                bundle.putStringArrayList("imageUrl", imgList);
                bundle.putString("appName", "示例应用");
                // 分享
                mTencent.shareToQzone(activity, bundle, uiListener);
            }
            else
            {//分享到QQ
                bundle.putInt("req_type", 1);
                bundle.putString("title", info.getTitle());
                bundle.putString("summary", info.getDesc());
                bundle.putString("targetUrl", info.getWx_url());
                bundle.putString("imageUrl", info.getImage_url());
                // 分享
                mTencent.shareToQQ(activity, bundle, uiListener);
            }
        } catch (Exception e)
        {
            // Any exception from the checks or the SDK call goes to the argument callback, whether
            // or not the stored callback was already set.
            callback.onShareResult("发生了异常", false);
            xLog.e("ShareHelp", "shareQQ:" + e.getMessage());
        }
    }

    /**
     * The id is the type followed by the current time in milliseconds; for example, "miniProgram"
     * at 12345 ms gives "miniProgram12345".
     */
    static String buildTransactionId(ShareHelper helper, String type) {
        return type + System.currentTimeMillis();
    }


    /**
     * Receives user-facing text and a success flag; success is true only when the platform
     * confirmed the share.
     */
    public interface ShareCallback
    {
        void onShareResult(String msg, boolean isSuccess);
    }
}
