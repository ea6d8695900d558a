/*
 * Sends a web-page link to WeChat, either to the timeline or to a chat, or to QQ, either to a
 * friend or to Qzone. The WeChat methods wrap the URL in a WXWebpageObject inside a WXMediaMessage
 * with a bitmap thumbnail, send it through IWXAPI, then dismiss the shared ToastProgressDialog.
 * The loadAndShare variants show that dialog first and fetch the thumbnail through GlideUtils.
 * When the bitmap arrives they call the matching send method, and on failure they only close the
 * dialog. The QQ methods pass a Bundle of share fields to Tencent together with a ShareUiListener
 * that toasts the outcome.
 */
package share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle

import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.Util
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

object ShareHelper {
    // 微信分享 - 发送到朋友圈
    @JvmStatic
    fun shareWebpageToTimeline(
        context: Context,
        title: String,
        description: String,
        webpageUrl: String,
        bitmap: Bitmap
    ) {
        val appId = "YOUR_WECHAT_APP_ID"
        // Every call builds a new IWXAPI from the literal app id, with signature checking turned
        // off by the false argument.
        val api = WXAPIFactory.createWXAPI(context, appId, false)
        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }

        val message = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description
            val thumbnail = bitmap
            // The bitmap goes in as given, so whatever size the caller supplies becomes the
            // thumbnail bytes.
            this.thumbData = Util.bmpToByteArray(thumbnail, false)
        }

        val req = SendMessageToWX.Req()
        // The transaction id is "webpage" followed by the current milliseconds, so requests get
        // distinct ids unless two are sent within the same millisecond.
        req.transaction = "webpage${System.currentTimeMillis()}"
        req.message = message
        // The timeline scene is the only thing that sets this method apart from
        // shareWebpageToSession.
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)

        // The dialog closes right after sendReq, without waiting for any reply from WeChat.
        ToastProgressDialog.dismissInstance()
    }

    // 微信分享 - 发送给朋友
    @JvmStatic
    fun shareWebpageToSession(
        context: Context,
        title: String,
        description: String,
        webpageUrl: String,
        bitmap: Bitmap
    ) {
        val appId = "YOUR_WECHAT_APP_ID"
        val api = WXAPIFactory.createWXAPI(context, appId, false)
        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }

        val message = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description
            val thumbnail = bitmap
            this.thumbData = Util.bmpToByteArray(thumbnail, false)
        }

        val req = SendMessageToWX.Req()
        req.transaction = "webpage${System.currentTimeMillis()}"
        req.message = message
        // Session scene sends the link to a chat instead of the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)

        ToastProgressDialog.dismissInstance()
    }

    // QQ分享 - 发送给朋友
    @JvmStatic
    fun shareToQQ(
        activity: Activity,
        title: String,
        summary: String,
        targetUrl: String,
        imageUrl: String
    ) {
        val appId = "YOUR_QQ_APP_ID"
        // Each call creates a new Tencent instance bound to the given activity.
        val tencent = Tencent.createInstance(appId, activity)
        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", summary)
            putString("targetUrl", targetUrl)
            putString("imageUrl", imageUrl)
        }
        // The outcome is reported only through ShareUiListener toasts.
        tencent.shareToQQ(activity, params, ShareUiListener(activity))
    }

    // QQ分享 - 发送到QQ空间
    @JvmStatic
    fun shareToQzone(
        activity: Activity,
        title: String,
        summary: String,
        targetUrl: String,
        imageUrl: String
    ) {
        val appId = "YOUR_QQ_APP_ID"
        val tencent = Tencent.createInstance(appId, activity)
        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", summary)
            putString("targetUrl", targetUrl)
            // Qzone takes a list of image URLs, so the single URL is wrapped in a one-element
            // list. This method also adds appName, which shareToQQ does not send.
            putStringArrayList("imageUrl", arrayListOf(imageUrl))
            putString("appName", "示例应用")
        }
        tencent.shareToQzone(activity, params, ShareUiListener(activity))
    }

    // 加载网络图片并分享到微信朋友圈
    @JvmStatic
    fun loadAndShareToTimeline(
        context: Context,
        title: String,
        description: String,
        webpageUrl: String,
        imageUrl: String
    ) {
        // The dialog shown here is closed on both paths: on success at the end of
        // shareWebpageToTimeline, and on failure in onLoadFailed.
        ToastProgressDialog.showLoading(context)
        GlideUtils.getBitmapForUrl(context, imageUrl, object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val bitmap = resource as Bitmap
                shareWebpageToTimeline(context, title, description, webpageUrl, bitmap)
            }

            // On failure nothing is shared and no message appears; only the loading dialog closes.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                ToastProgressDialog.dismissInstance()
            }
        })
    }

    // 加载网络图片并分享给微信朋友
    @JvmStatic
    fun loadAndShareToSession(
        context: Context,
        title: String,
        description: String,
        webpageUrl: String,
        imageUrl: String
    ) {
        // Same flow as loadAndShareToTimeline, but it ends in shareWebpageToSession.
        ToastProgressDialog.showLoading(context)
        GlideUtils.getBitmapForUrl(context, imageUrl, object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val bitmap = resource as Bitmap
                shareWebpageToSession(context, title, description, webpageUrl, bitmap)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ToastProgressDialog.dismissInstance()
            }
        })
    }

}
