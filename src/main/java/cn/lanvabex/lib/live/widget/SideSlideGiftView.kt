/*
 * Shows a gift notice that slides in from the left, plays an SVGA animation with a count badge,
 * stays a while and slides back out. showGift loads the gift picture through Glide and the SVGA
 * entity through SVGAParser, and zips the two so the entry slide starts only once both have
 * arrived. When the entry slide ends it plays the gift and posts MinCancelRunnable. That runnable
 * either starts the exit slide, if requestExit has already been called, or posts MaxCancelRunnable
 * as a timeout; requestExit after entry runs MaxCancelRunnable at once. All steps run on the main
 * thread and share the entered, isBlocked, isExitRequested and animState flags.
 */
package cn.lanvabex.lib.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.http.HttpResponseCache
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.xlog.xLog
import cn.garbevel.live.R
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL

/**
 * 礼物动画 View
 */
class SideSlideGiftView @JvmOverloads @Throws(IOException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val headView: ImageView
    private val nickView: TextView
    private val animationView: SVGAImageView
    private val numView: TextView

    /**
     * The SVGA load reads this again with !!, so it must stay non-null while a load is running.
     */
    private var gift: NotifyWrapBean.LiveGiftSendBean? = null

    /**
     * Filled from the zipped load result and handed to animationView when the entry slide ends.
     */
    private var giftIconDrawable: Drawable? = null
    private var svgaEntity: SVGAVideoEntity? = null

    /**
     * 是否进入动画播放完毕
     */
    private var entered: Boolean = false

    /**
     * Subscription for the current loads; each showGift replaces it, and it is disposed when the
     * view leaves the window.
     */
    private var disposable: Disposable? = null

    /**
     * 角色进入播放结束的外部通知者
     */
    private var listenerRef: WeakReference<Animation.AnimationListener?>? = null

    /**
     * 拒绝接受新礼物
     */
    var isBlocked: Boolean = false

    /**
     * 有退出的请求
     */
    var isExitRequested: Boolean = false

    /**
     * 礼物数量
     */
    private var giftNum: Int = 1

    /**
     * 动画执行状态
     */
    private var animState: AnimState = AnimState.IDLE

    /**
     * Values are written only through setAnimState, which logs each transition.
     */
    enum class AnimState {
        IDLE, ENTERING, PLAYING, EXISTING
    }

    /**
     * SVGA 动画加载器
     */
    private val svgaParser: SVGAParser

    /**
     * 角色一次播放后发呆一会再退出，这个用来控制退出延时
     */
    private val minCancelRunnable: Runnable by lazy { MinCancelRunnable(this) }

    /**
     * 外面还没来请求退出时自动退出，防止一直占着资源呆着
     */
    private val maxCancelRunnable: Runnable by lazy { MaxCancelRunnable(this) }

    /**
     * 各种动画
     */
    private val enterAnimation: TranslateAnimation by lazy {
        // Slides from one own width to the left into place in 250 ms; fillAfter holds the final
        // position.
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        ).apply {
            duration = 250
            fillAfter = true
            setAnimationListener(EnterAnimationListener(this@SideSlideGiftView))
        }
    }

    private val exitAnimation: TranslateAnimation by lazy {
        // The reverse of the entry slide, ending one own width to the left; its listener hides the
        // view and notifies the caller.
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        ).apply {
            duration = 250
            fillAfter = true
            setAnimationListener(ExitAnimationListener(this@SideSlideGiftView))
        }
    }

    private val numAnimation: ScaleAnimation by lazy {
        // Scales the count from 1x to 3x about its centre in 125 ms, then the single REVERSE
        // repeat shrinks it back, 250 ms in all.
        ScaleAnimation(
            1f, 3f,
            1f, 3f,
            Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f
        ).apply {
            fillAfter = false
            repeatCount = 1
            duration = 125
            repeatMode = Animation.REVERSE
        }
    }

    init {
        svgaParser = SVGAParser.shareParser().apply { init(context) }

        ViewGroup.inflate(context, R.layout.layout_live_side_slide_gift_view, this)
        headView = findViewById(R.id.live_side_gift_head_iv)
        nickView = findViewById(R.id.live_side_gift_nick_tv)
        animationView = findViewById(R.id.live_side_gift_animation_view)
        numView = findViewById(R.id.live_side_gift_num_x_tv)
        // Stays hidden until both assets have loaded and the entry slide starts.
        visibility = View.GONE

        // Installs a 1 MiB (1024 * 1024 bytes) HTTP response cache under cacheDir/svga as the
        // process-wide default cache for URL connections; every new instance installs it again.
        HttpResponseCache.install(File(context.cacheDir, "svga"), 1024 * 1024L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops a load still in flight so its result no longer reaches this view.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * 正常退出或异常退出的外部通知者，可以是 null
     * @param listener 动画播放监听器
     */
    fun showGift(gift: NotifyWrapBean.LiveGiftSendBean?, listener: Animation.AnimationListener?) {
        // A blocked view drops the gift entirely: no listener is stored, and nothing is loaded or
        // shown.
        if (isBlocked) {
            return
        }

        listenerRef = WeakReference(listener)
        this.gift = gift
        // An exit request that arrives during loading or the entry slide therefore waits for
        // MinCancelRunnable.
        entered = false

        // The parameter is nullable but dereferenced here, so callers must pass a gift.
        nickView.text = gift!!.from.name

        // 加载礼物图片和 SVGA 礼物动画
        val imageSource = Observable.create<Any> {
            // With no urlPng nothing is emitted, so zip never fires and the view stays hidden.
            this.gift?.gift?.urlPng?.let { url ->
                GlideUtils.loadImageSrc(
                    context,
                    url,
                    ImageLoadCallback(it)
                )
            }
        }

        // A malformed urlSvga makes URL() throw inside create, which RxJava passes on as onError.
        val svgaSource = Observable.create<Any> { emitter ->
            svgaParser.decodeFromURL(URL(this.gift!!.gift.urlSvga), SvgaLoadCallback(emitter))
        }

        // zip pairs the first item of each source, so the slide waits for the slower load. An
        // error from either load only reaches ErrorLogger: the view stays hidden and the listener
        // is not called.
        disposable = Observable
            .zip(imageSource, svgaSource, PairCombiner.INSTANCE)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("SideSlideGiftView", "subscribe, start anim")

                // The zipped value, shaped by PairCombiner, is cast to a nested pair. The outer
                // first goes to headView, and the inner pair supplies the icon and the SVGA
                // entity.
                val pair = it as Pair<Drawable, Pair<Drawable, SVGAVideoEntity>>
                headView.setImageDrawable(pair.first)
                giftIconDrawable = pair.second.first
                svgaEntity = pair.second.second
                visibility = View.VISIBLE

                startAnimation(enterAnimation)
            }, ErrorLogger, CompleteLogger)
    }

    fun requestExit(listener: Animation.AnimationListener?) {
        // Replaces the listener given to showGift. It is held weakly, so the caller must keep its
        // own reference to receive the end callback.
        listenerRef = WeakReference(listener)
        // isExitRequested is still false here, so MaxCancelRunnable plays the exit slide and the
        // listener is notified when it ends. If not yet entered, MinCancelRunnable sees the
        // flag when the dwell ends.
        if (entered) {
            // 已经进入播放完毕，并且在等待退出
            removeCallbacks(maxCancelRunnable)

            // 立刻通过等待退出回调，开始真正的退出
            maxCancelRunnable.run()
        }
        // Nothing in this class resets this flag to false, so it carries over to any later
        // showGift on the same view.
        isExitRequested = true
    }

    companion object {
        /**
         * SVG动画加载完成的回调类
         */
        internal class SvgaLoadCallback(emitter: ObservableEmitter<Any>) : SVGAParser.ParseCompletion {
            /**
             * The emitter is held weakly; once it is collected, parse results are dropped.
             */
            private val emitterRef = WeakReference(emitter)
            override fun onError() {
                val emitter = emitterRef.get()
                // A parse failure becomes an error that ends the zip and reaches ErrorLogger.
                emitter?.onError(NullPointerException("no svg animation found"))
            }

            override fun onComplete(entity: SVGAVideoEntity) {
                val emitter = emitterRef.get()
                // onComplete is never signalled, so this source emits one entity and stays open.
                emitter?.onNext(entity)
            }
        }

        /**
         * 图片加载完成的回调类
         */
        internal class ImageLoadCallback(emitter: ObservableEmitter<Any>) : GlideAnimCallback() {
            private val emitterRef = WeakReference(emitter)

            /**
             * A missing GlideException is replaced with a bare Throwable, so the zip still
             * receives an error.
             */
            override fun onLoadFailed(e: GlideException?) {
                val emitter = emitterRef.get()
                // 错误传递下去，在订阅中能拦截统一处理。
                emitter?.onError(e ?: Throwable())
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val emitter = emitterRef.get()
                emitter?.onNext(resource)
            }

        }

        /**
         * Serves as the onError consumer, so it receives the Throwable from either load and only
         * logs it.
         */
        internal object ErrorLogger : Consumer<Any?> {
            override fun accept(it: Any?) {
                xLog.e("SideSlideGiftView", "subscribe, it:$it")
            }
        }

        /**
         * Runs only if the zipped stream completes, which neither load callback here triggers.
         */
        internal object CompleteLogger : Action {
            override fun run() {
                xLog.e("SideSlideGiftView", "subscribe, onComplete")
            }
        }

        /**
         * The enter and exit listeners delegate to this and override only onAnimationEnd.
         */
        private object NopAnimationListener : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        }

        /**
         * 停留结束后，有退出请求时开始退出
         */
        internal class MinCancelRunnable(private val view: SideSlideGiftView) : Runnable {
            /**
             * Runs 200 ms after the entry slide ends. When blocked with an exit request it also
             * takes the else branch, and the later timeout then hides the view without a slide or
             * a listener callback.
             */
            override fun run() {
                setEntered(view, true)

                // 如果退出没有阻塞，并且有退出请求，那么其可以播放滑出动画
                if (!view.isBlocked && view.isExitRequested) {
                    // A hidden view skips the exit slide, so the caller's listener is not called.
                    if (view.visibility == View.VISIBLE) {
                        setAnimState(view, AnimState.EXISTING)

                        view.startAnimation(view.exitAnimation)
                    }
                } else {
                    // No exit request yet: leave on its own once the longest stay is up.
                    view.postDelayed(view.maxCancelRunnable, 3000)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun showGiftNum(view: SideSlideGiftView, num: Int) {
            SpannableStringBuilder().apply {
                append("X")
                setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                append("$num")
                setSpan(
                    AbsoluteSizeSpan(20, true),
                    1,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                view.numView.text = this
            }

            view.numView.startAnimation(view.numAnimation)
        }

        /**
         * 进入动画结束后开始播放礼物动画
         */
        private class EnterAnimationListener(private val view: SideSlideGiftView) :
            Animation.AnimationListener by NopAnimationListener {
            /**
             * Moves to PLAYING even when blocked, and the dwell timer below is posted in every
             * case.
             */
            override fun onAnimationEnd(animation: Animation?) {
                setAnimState(view, AnimState.PLAYING)

                // While blocked, the gift and count are skipped, but the view stays on screen
                // until the timers run.
                if (!view.isBlocked) {
                    // 向 SVGAImageView 设置解析出来的 VideoEntity 和 IconDrawable
                    view.animationView.setImageDrawable(view.giftIconDrawable)
                    view.animationView.videoItem = view.svgaEntity

                    // The count pulse and SVGA playback start only for a visible view.
                    if (view.visibility == View.VISIBLE) {
                        showGiftNum(view, view.giftNum)

                        // 开始 Svga 动画
                        view.animationView.startAnimation()
                    }
                }

                // 延时后结束停留
                view.postDelayed(view.minCancelRunnable, 200)
            }
        }

        /**
         * 退出动画结束后隐藏并通知外部
         */
        private class ExitAnimationListener(private val view: SideSlideGiftView) :
            Animation.AnimationListener by NopAnimationListener {
            /**
             * When blocked, the view stays visible in the EXISTING state and the caller is not
             * notified.
             */
            override fun onAnimationEnd(animation: Animation?) {
                // 退出动画播放完成以后隐藏
                if (!view.isBlocked) {
                    view.visibility = View.GONE

                    setAnimState(view, AnimState.IDLE)

                    // 回调外部
                    view.listenerRef?.get()?.run {
                        // Passes the same Animation on; a listener that has already been collected
                        // is skipped.
                        onAnimationEnd(animation)
                    }
                }
            }
        }

        /**
         * 停留超时或收到退出请求后的退出处理
         */
        private class MaxCancelRunnable(private val view: SideSlideGiftView) : Runnable {
            /**
             * Reached from the 3000 ms timeout posted by MinCancelRunnable, or called directly by
             * requestExit after entry. Clearing isBlocked lets a later showGift be accepted again.
             */
            override fun run() {
                // 取消停留结束的任务
                view.removeCallbacks(view.minCancelRunnable)

                // 解除阻塞
                view.isBlocked = false

                if (!view.isExitRequested) {
                    // With entered false, a requestExit during the exit slide does not run this
                    // again.
                    setEntered(view, false)

                    // 没有等到退出的请求时播放退出动画
                    if (view.visibility == View.VISIBLE) {
                        setAnimState(view, AnimState.EXISTING)

                        view.startAnimation(view.exitAnimation)
                    }
                } else {
                    // 直接隐藏
                    view.visibility = View.GONE

                    // This branch hides the view without a slide and never calls the listener.
                    setAnimState(view, AnimState.IDLE)
                }
            }
        }

        /**
         * Writes the flag that requestExit checks before forcing an early exit.
         */
        private fun setEntered(view: SideSlideGiftView, value: Boolean) {
            view.entered = value
        }

        /**
         * Logs the old and new state before storing the new one.
         */
        private fun setAnimState(view: SideSlideGiftView, animState: AnimState) {
            Log.d(
                "SideSlideGiftView",
                "setAnimState, ${view.animState} -> $animState, stack:${Log.getStackTraceString(null)}"
            )
            view.animState = animState
        }
    }
}
