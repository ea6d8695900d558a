/*
 * Frame layout that loads a vertical video ad through VideoAdLoader, adds the returned view as a
 * child and keeps it, along with any TTNativeExpressAd, for later control. play2 starts the stored
 * view and release stops it, but only when that view is a FeedPortraitVideoView. release also
 * destroys any stored express ad. Both do nothing before a successful load.
 */
package cn.lanvabex.lib.ad.videoadview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.ad.videoadview.listener.VideoAdLoadListener
import cn.lanvabex.lib.ad.videoadview.listener.VideoAdViewCallback
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.baidu.mobads.component.FeedPortraitVideoView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 竖版视频播放View
 */

class VideoAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val logTag = "VideoAdView"
    private var expressAd: TTNativeExpressAd? = null
    private var adView: View? = null

    fun release() {
        adView?.let {
            if (it is FeedPortraitVideoView)
                it.stop()
        }
        expressAd?.destroy()
    }

    fun loadVideoAd(context: Activity, page: String, adConfig: List<VideoAdConfig>, listener: VideoAdLoadListener?) {
        xLog.d(logTag, "start loadVideoAd")
        // ToastProgressDialog.a is called here with the activity, and with no arguments in both
        // callback branches.
        ToastProgressDialog.a(context)
        VideoAdLoader.load(context, page, adConfig, object : VideoAdViewCallback {
            override fun onAdLoaded(view: View, expressAd: TTNativeExpressAd?) {
                xLog.d(logTag, "loadVideoAd success")
                // adView and expressAd keep only the latest successful load, so release and play2
                // act on that one.
                adView = view
                this@VideoAdView.expressAd = expressAd
                addView(view)
                listener?.onLoaded()
                ToastProgressDialog.a()
            }

            override fun onAdFailed(error: String?) {
                xLog.d(logTag, "loadVideoAd failed $error")
                listener?.onFailed(error)
                ToastProgressDialog.a()
            }
        })
    }

    fun play2() {
        adView?.let {
            if (it is FeedPortraitVideoView)
                it.play()
        }
    }
}
