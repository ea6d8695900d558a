/*
 * Builds a WeChat mini-program share request in doInBackground and sends it in onResult, using the
 * API object that ShareHelper.shareMiniProgram has already checked. That method creates the task
 * only after storing the result callback, so WeChat's response is reported through
 * ShareHelper.handleWxResult.
 */
package cn.garbevel.common.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlinx.coroutines.scheduling.IoTask;

/**
 * Holds the share info, the checked API and the helper for the life of one request; the helper is
 * passed on when building the transaction id.
 */
final class WxMiniProgramShareTask extends IoTask
{
    /**
     * 分享信息
     */
    final ShareInfo info;
    /**
     * 微信IWXAPI
     */
    final IWXAPI api;
    final ShareHelper helper;

    WxMiniProgramShareTask(ShareHelper helper, ShareInfo info, IWXAPI wxApi)
    {
        this.helper = helper;
        this.info = info;
        this.api = wxApi;
    }

    @Override
    public Object doInBackground()
    {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = info.getWx_url();
        miniProgramObject.miniprogramType = 0;
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the fixed
        // username string.
        if (TextUtils.isEmpty(info.getMini_username()))
        {
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_USERNAME";
        } else
        {
            miniProgramObject.userName = info.getMini_username();
        }
        miniProgramObject.path = info.getMini_path();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = info.getTitle();
        msg.description = info.getDesc();
        // Fetches the thumbnail at size 230, against 130 for the webpage share. A null bitmap
        // leaves thumbData unset, and the share still goes out.
        Bitmap thumb = GlideUtils.getBitmapForUrl(info.getImage_url(), 230, false);
        if (thumb != null)
        {
            msg.thumbData = Util.bmpToByteArray(thumb, true);
        }
        SendMessageToWX.Req mmReq = new SendMessageToWX.Req();
        mmReq.transaction = ShareHelper.buildTransactionId(helper, "miniProgram");
        mmReq.message = msg;
        mmReq.scene = 0;
        return mmReq;
    }

    @Override
    public void onResult(Object msgReq)
    {
        SendMessageToWX.Req mmReq = (SendMessageToWX.Req) msgReq;
        // Dismissed only after the request, including its thumbnail, is built, so the dialog stays
        // up for the whole build.
        ToastProgressDialog.dismissInstance();
        api.sendReq(mmReq);
    }
}
