/*
 * Tries each ad config in order until one platform adapter loads a feed ad view. loadAd stores the
 * container weakly and copies the configs into a queue. loadWithAdapters then pops one config,
 * builds its adapter by reflection from the platform-id table, and on failure calls itself again
 * with the rest of the queue. The callback and container are held only through weak references, so
 * a collected callback ends the chain without any report. An emptied queue reports code "-1".
 */
package cn.lanvabex.lib.ad.feed

import android.view.View
import android.view.ViewGroup
import cn.garbevel.common.xlog.xLog
import java.lang.ref.WeakReference

class FeedAdLoader(
    private val adConfigs: List<AdConfig>,
    callback: AdCallback<View>
) {

    companion object {
        private const val TAG = "feed-ad:FeedAdLoader"

        // 广告平台与其相应的广告加载器映射
        //用来扩展，怎么分配到adapter
        private val adapters by lazy {
            mapOf(
                "49707" to FeedAdapterA::class.java.getConstructor(FeedAdView::class.java, AdConfig::class.java),
                "1530106986" to FeedAdapterB::class.java.getConstructor(FeedAdView::class.java, AdConfig::class.java),
                "2810706747" to FeedAdapterC::class.java.getConstructor(FeedAdView::class.java, AdConfig::class.java)
            )
        }
    }

    private var weakContainer: WeakReference<ViewGroup>? = null
    private val weakCallback = WeakReference(callback)

    fun loadAd(page: String?, container: ViewGroup){
        weakContainer = WeakReference(container)
        // 防止异步，外界已经回收callback
        if (adConfigs.isEmpty() || weakCallback.get() == null) {
            return
        }
        // A fresh copy is made per call, so adConfigs itself is never consumed and each load
        // starts again from the first config.
        loadWithAdapters(page, ArrayDeque(adConfigs))
    }

    /**
     * 分别尝试使用每个广告平台 的加载器加载广告
     *
     * @param queue 各广告平台加载方式队列
     */
    private fun loadWithAdapters(page: String?, queue: ArrayDeque<AdConfig>) {
        val callback = weakCallback.get() ?: return
        if (queue.isEmpty()) {
            callback.onFailure("-1", "no ad loaded")
            xLog.d(TAG, "adapter load failed code: -1, message: no ad loaded")
            return
        }
        /* 找到对应平台的适配器 */
        val adapterConfig: AdConfig = queue.removeFirst()
        //容器为空，或广告平台找不到对应的适配器
        val adapter = if (adapters[adapterConfig.platformId] == null || weakContainer?.get() == null) null else adapters[adapterConfig.platformId]!!.newInstance(weakContainer!!.get(), adapterConfig) as RealAdapter


        xLog.d(TAG, "find adapter $adapter")
        if (adapter == null) {
            xLog.d(TAG, "adapter load failed code: -1, message: no adapter found")
            loadWithAdapters(page, queue)
            return
        }

        //framework通用自己的回调
        val listener = object : AdCallback<View> {
            //只有成功的回调里有view项
            override fun onSuccess(value: View) {
                callback.onSuccess(value)
                xLog.d(TAG, "adapter load succeed $adapter")
            }

            override fun onFailure(code: String?, message: String?) {
                xLog.d(TAG, "adapter load failed code: $code, message: $message")
                // Retries with the same shared queue, which already lacks this config: with
                // configs [A, B], a failure of A tries B, and a failure of B then reports -1.
                loadWithAdapters(page, queue)
            }
        }

        adapter.load(page,listener)
    }
}
