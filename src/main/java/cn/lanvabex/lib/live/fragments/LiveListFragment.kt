/*
 * Runs the live entry list: an order banner (or cached banner lists) in slot 0, followed by pages
 * of live cards loaded ten at a time through the presenter. Refresh and load-more share the
 * nextPage cursor, where null marks a refresh in flight. showCards and showFail use that mark to
 * choose which SmartRefreshLayout call to finish. Two handlers drive the order banner: one reloads
 * it every five minutes, and the other counts down to the next broadcast start. The loading flag
 * stops both tasks and showOrder while cached banners hold slot 0.
 */
package cn.lanvabex.lib.live.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.arouter.live.LiveRouter
import cn.garbevel.common.arouter.user.UserManagerCommon
import cn.garbevel.common.base.BaseFragment2
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.live.R
import cn.lanvabex.lib.live.LiveFinishActivity
import cn.lanvabex.lib.live.LiveOrderActivity
import cn.lanvabex.lib.live.LivePlaybackActivity
import cn.lanvabex.lib.live.adapter.BannerBinder
import cn.lanvabex.lib.live.adapter.LiveCardBinder
import cn.lanvabex.lib.live.adapter.LiveOrderBinder
import cn.lanvabex.lib.live.bean.BannerBean
import cn.lanvabex.lib.live.bean.LiveCardInfoBean
import cn.lanvabex.lib.live.bean.LiveCardListBean
import cn.lanvabex.lib.live.bean.LiveOrderBean
import cn.lanvabex.lib.live.bean.LiveOrderBean.BannerData
import cn.lanvabex.lib.live.bean.NextPageBean
import cn.lanvabex.lib.live.contract.LiveListView
import cn.lanvabex.lib.live.manage.LiveCache
import cn.lanvabex.lib.live.presenter.LiveListPresenter
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.listener.OnBannerListener
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/live/entry_list")
class LiveListFragment : BaseFragment2(), LiveListView, LiveCardBinder.CardClickListener, OnRefreshListener,
    OnLoadMoreListener, OnBannerListener<BannerData> {

    /**
     * Cursor for the next card page; null after onRefresh and when the server returns no next
     * page.
     */
    private var nextPage: NextPageBean? = null

    /**
     * Cursor saved before a refresh, so that a failed refresh can put it back.
     */
    private var lastPage: NextPageBean? = null

    /**
     * Delay in milliseconds of the pending banner tick, which the tick subtracts from every
     * banner's residueTime.
     */
    private var countdown = 0L

    /**
     * Sum of the delays already counted down since the last order reload, reset by
     * RefreshOrderTask.
     */
    private var tickInterval = 0L

    /**
     * True while LiveCache banners occupy slot 0 in place of the order banner.
     */
    private var loading = false

    private val items: Items = Items()

    private val adapter = MultiTypeAdapter(items)

    private val presenter = LiveListPresenter(this)

    private val orderBinder = LiveOrderBinder(this)

    /**
     * Stays -1 in this class and is passed as the first argument of every loadOrder call.
     */
    private var lastId = -1L

    private val refreshRunnable = RefreshOrderTask()

    private val bannerTickRunnable = BannerTickTask()

    private val refreshHandler = Handler()

    private val countdownHandler = Handler()

    private var firstLoad = true

    /**
     * Current order data; its list always holds at least one entry, either real banners or a
     * placeholder with liveId -1.
     */
    private var orderBean = LiveOrderBean()

    private inner class RefreshOrderTask : Runnable {
        override fun run() {
            // Clears any duplicate posts so only this reload runs, and cancels the countdown whose
            // times the reload replaces.
            refreshHandler.removeCallbacks(this)
            countdownHandler.removeCallbacks(bannerTickRunnable)
            if (loading) {
                return
            }
            countdown = 0L
            tickInterval = 0L
            presenter.loadOrder(lastId, UserManagerCommon.getMid(), UserManagerCommon.getUserToken())
        }
    }

    /**
     * Runs when the first upcoming broadcast should start and ages every banner by countdown.
     * Example: residue times 60000 and 200000 with countdown 60000 leave one banner at 140000 and
     * set tickInterval to 60000. Because 140000 < 300000 - 60000, the next tick is posted in
     * 140000 ms.
     */
    private inner class BannerTickTask : Runnable {
        override fun run() {
            countdownHandler.removeCallbacks(this)
            orderBinder.stopBanner()
            if (loading) {
                return
            }
            tickInterval += countdown
            var i = 0
            var size = orderBean!!.list.size - 1
            val firAll = orderBean!!.list[0] as BannerData
            // A startTime of -1 marks the placeholder, which has nothing to count down.
            if (firAll.startTime != -1L) {
                while (i <= size) {
                    val secAll = orderBean!!.list[i] as BannerData
                    if ((secAll.residueTime - countdown) <= 0L) {
                        orderBean!!.list.remove(orderBean!!.list[i])
                        // Shrinks the bound and skips i++ because removal shifts the next banner
                        // into index i.
                        size--
                        continue
                    }
                    val element = orderBean!!.list[i] as BannerData
                    element.residueTime -= countdown
                    i++
                }
                if (orderBean!!.list.size > 0) {
                    duplicateSingleBanner()
                    items[0] = orderBean
                    adapter.notifyItemChanged(0)
                    val firAllAgain = orderBean!!.list[0] as BannerData
                    // Another tick is posted only while the next start falls inside the
                    // five-minute window before the scheduled reload.
                    if (firAllAgain.residueTime < 5 * 60 * 1000L - tickInterval) {  //下一个banner进入开播时间的五分钟以内,则进行时间倒计时
                        val firAllAgainAgain = orderBean!!.list[0] as BannerData
                        countdown = firAllAgainAgain.residueTime
                        countdownHandler.postDelayed(this, countdown)
                    }
                } else {
                    // Every banner has started, so the list becomes a single placeholder with
                    // liveId and startTime set to -1.
                    val bannerData = BannerData()
                    bannerData.liveId = -1L
                    bannerData.startTime = -1L
                    orderBean!!.list = ArrayList<BannerData>()
                    orderBean!!.list.add(bannerData)
                    items[0] = orderBean
                    adapter.notifyItemChanged(0)
                }
            }
        }
    }

    //banner
    private fun addOrderBanner() {
        // Replaces slot 0 when it already holds order data; otherwise inserts it at the top, ahead
        // of any cards.
        if (items.getOrNull(0) as? LiveOrderBean != null) {
            items[0] = orderBean
            adapter.notifyItemChanged(0)
        } else {
            items.add(0, orderBean)
            adapter.notifyItemInserted(0)
        }
        scheduleBannerRefresh()
        if (firstLoad) {
            firstLoad = false
        }
    }

    /**
     * Appends the same BannerData instance again when there is exactly one real banner, so the
     * list holds two entries.
     */
    private fun duplicateSingleBanner() {
        if (orderBean.list.size == 1) {
            val singleBanner = orderBean.list[0] as BannerData
            if (singleBanner!!.liveId != -1L) {
                orderBean!!.list.add(orderBean!!.list[0])
            }
        }
    }

    /**
     * Always posts the five-minute reload. It posts a countdown tick only when the first banner is
     * real and starts within five minutes, for example residueTime 90000 gives a tick in 90000 ms.
     */
    private fun scheduleBannerRefresh() {
        refreshHandler.postDelayed(refreshRunnable, 5 * 60 * 1000L)
        val element = orderBean!!.list[0] as BannerData
        if (element.liveId != -1L) {
            val element1 = orderBean!!.list[0] as BannerData
            if (element1.residueTime < (5 * 60 * 1000L)) {
                val element2 = orderBean!!.list[0] as BannerData
                countdown = element2.residueTime
                countdownHandler.postDelayed(bannerTickRunnable, countdown)
            }
        }
    }

    override fun showFail() {
        if (activity == null) {
            return
        }
        // A null cursor means a refresh failed, so the cursor from before the refresh is restored
        // and load-more can still continue.
        if (nextPage == null) {
            view?.findViewById<SmartRefreshLayout>(R.id.liveEntryRefreshLayout)?.finishRefresh(false)
            nextPage = lastPage
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.liveEntryRefreshLayout)?.finishLoadMore(false)
        }
    }

    override fun onVisible() {
        if (activity == null) {
            return
        }
        if (loading) {
            return
        }
        // On the first visible call the order data becomes the placeholder and slot 0 is redrawn
        // before the timers are scheduled.
        if (firstLoad) {
            firstLoad = false
            orderBean = createEmptyOrder()
            adapter.notifyItemChanged(0)
        }
        scheduleBannerRefresh()
    }

    override fun initDataPlaceholder() {

    }

    /**
     * Opens the order page tagged with fromPage "live" and reports the clicked banner title.
     */
    override fun OnBannerClick(data: BannerData, position: Int) {
        TransmitModel().let {
            it.fromPage = "live"
            LiveOrderActivity.start(context, it)
            LiveStaticUtil.reportClickDiscoverBanner(data.title)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending reload and tick so neither task touches the adapter after
        // destruction.
        refreshHandler.removeCallbacksAndMessages(null)
        countdownHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.liveEntryRecycleView)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.liveEntryRecycleView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LiveListFragment.adapter.also {
                it.register(LiveOrderBean::class.java, orderBinder)
                it.register(LiveCardInfoBean::class.java, LiveCardBinder(this@LiveListFragment))
                // Cached banner lists are stored as plain List items, so they are matched by
                // List::class.
                it.register(List::class.java, BannerBinder(BannerItemListener(this@LiveListFragment), requireContext()))
            }
        }
        view.findViewById<SmartRefreshLayout>(R.id.liveEntryRefreshLayout).run {
            setOnLoadMoreListener(this@LiveListFragment)
            setOnRefreshListener(this@LiveListFragment)
            setRefreshHeader(ClassicsHeader(mContext))
        }
    }

    /** 创建一个空的LiveOrderBean */
    fun createEmptyOrder(): LiveOrderBean {
        // Placeholder order whose single banner has liveId -1, which duplicateSingleBanner and
        // scheduleBannerRefresh treat as no upcoming broadcast.
        val bean = LiveOrderBean()
        bean.now = -1L
        bean.start = -1L
        val bannerData = BannerData()
        bannerData.liveId = -1L
        bean.list = ArrayList()
        bean.list.add(bannerData)
        return bean
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        // autoRefresh leads to onRefresh, while the placeholder gives slot 0 an order item until
        // showOrder replaces it.
        view?.findViewById<SmartRefreshLayout>(R.id.liveEntryRefreshLayout)?.autoRefresh()
        orderBean = createEmptyOrder().apply {
            items.add(this)
        }
        presenter.loadOrder(lastId, UserManagerCommon.getMid(), UserManagerCommon.getUserToken())
    }

    override fun getPageName(): String {
        return "live"
    }


    private fun removeOrderBanner() {
        // Removes only the first order item found, then stops both timers, since the order banner
        // is no longer shown.
        for (i in 0 until items.size) {
            if (items[i] as? LiveOrderBean != null) {
                items.removeAt(i)
                break
            }
        }
        refreshHandler.removeCallbacks(refreshRunnable)
        countdownHandler.removeCallbacks(bannerTickRunnable)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        lastPage = nextPage
        // Clearing the cursor marks this load as a refresh for showCards and showFail.
        nextPage = null
        presenter.loadPage(null, 10)
        LiveCache.whenLoaded {
            val banners = LiveCache.getBanners("live")
            if (banners == null) {
                // No cached banners: if they were showing, they leave slot 0 and the order banner
                // returns with its timers.
                if (loading) {
                    loading = false
                    items.removeAt(0)
                    addOrderBanner()
                }
                return@whenLoaded
            }
            if (loading) {
                items[0] = banners
                adapter.notifyItemChanged(0)
            } else {
                // The first banner list switches the page into banner mode, where the order banner
                // and its timers are removed.
                loading = true
                removeOrderBanner()
                items.add(0, banners)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (nextPage == null) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        presenter.loadPage(nextPage, 10)
    }

    override fun showCards(bean: LiveCardListBean) {
        if (activity == null) {
            return
        }
        // Refresh drops every card and every banner list whose first element is not a top banner,
        // and keeps slot 0 before appending the new page.
        if (nextPage == null) {   //刷新后重新添加最新的LiveBean和BannerLiveBean
            view?.findViewById<SmartRefreshLayout>(R.id.liveEntryRefreshLayout)?.finishRefresh(true)
            for (i in items.size - 1 downTo 0) {
                if (items[i] is LiveCardInfoBean) {
                    items.removeAt(i)
                } else if (items[i] is List<*>) {
                    val firAll = (items[i] as List<*>).firstOrNull()
                    if (firAll as? BannerBean != null) {
                        if (!firAll.isTopBanner) {  //是否为第一个巨型banner
                            items.removeAt(i)
                        }
                    }
                }
            }
            bean.list?.let { items.addAll(it) }
        } else {    //查询更多后需要进行插入操作
            // A page shorter than the page size of 10, or no list at all, is treated as the last
            // page.
            if (bean.list == null || bean.list.size < 10) {
                view?.findViewById<SmartRefreshLayout>(R.id.liveEntryRefreshLayout)?.setNoMoreData(true)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.liveEntryRefreshLayout)?.finishLoadMore(true)
            }
            if (bean.list != null) {
                val list = bean.list
                // Older cards that share a liveId with the new page are removed, so each live
                // appears once, at its new position.
                for (i in items.size - 1 downTo 0) {
                    val item = items[i]
                    if (item is LiveCardInfoBean) {
                        for (it in list) {
                            if (it.liveId == item.liveId) {
                                items.remove(item)
                                break
                            }
                        }
                    }
                }
                items.addAll(bean.list)
            }
            // Cards are saved to LiveCache only after load-more; a refresh does not save them.
            LiveCache.saveCards(items)
        }
        adapter.notifyDataSetChanged()
        // A null next ends paging, so the following onLoadMore reports no more data.
        nextPage = bean.next
    }

    override fun showOrder(bean: LiveOrderBean) {
        if (activity == null) {
            return
        }
        // An empty or missing list becomes the placeholder, so later code can always read list[0].
        orderBean = if (bean.list != null && bean.list.size > 0) bean else createEmptyOrder()
        duplicateSingleBanner()
        // While banners are showing, the new order is kept for later but not displayed or
        // scheduled.
        if (loading) {
            return
        }
        addOrderBanner()
    }

    override fun onCardClick(cardBean: LiveCardInfoBean) {
        // Status 1 enters the live room, in anchor mode when the anchor is the current user.
        // Status 2 opens the finished page and status 3 opens playback. Other statuses are
        // ignored.
        when (cardBean.status) {
            1 -> {
                if (cardBean.anchor.mid.toLong() != UserManagerCommon.getMid()) {
                    LiveRouter.gotoEnterLiveRoom(cardBean.liveId, "live")
                } else {
                    LiveRouter.gotoAnchorLiveRoom(cardBean.liveId)
                }
            }
            2 -> {
                LiveFinishActivity.start(context, cardBean)
            }
            3 -> {
                context?.let {
                    LivePlaybackActivity.start(it, cardBean, "live")
                }
            }
        }
    }
}
