/*
 * Shows a two-column grid feed of featured works with pull-to-refresh and cursor-based paging.
 * Taps on its rows open player, profile, list, ranking, share and login screens. The fragment asks
 * NiceFragmentPresenter for a page, and the presenter answers through showNiceList or showEmpty.
 * Those methods then rebuild or extend the shared items list, which the MultiTypeAdapter, the span
 * lookup and the item decoration all read. The nextT field carries the paging cursor between
 * calls, with -1 marking a first-page load. When a logged-out user taps favor, the row and its
 * holder are stored and login is opened; onTrackLogin then replays the favor once login reports
 * back.
 */
package cn.garbevel.lanvabex.discover.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.account.UserSession
import app.api.ApiConstants
import app.discover.ClassicNiceItemBinder
import app.discover.DailyNiceAdapter
import app.discover.NiceItemBinder
import app.discover.TitleAdapter
import app.discover.decor.NiceItemDecoration
import app.home.util.ViewUtil2
import app.presenter.NiceFragmentPresenter
import app.user.UserRouter
import cn.garbevel.common.base.BaseTrackFragment
import cn.garbevel.common.bean.ShareInfo
import cn.garbevel.common.bean.TrackLoginInfo
import cn.garbevel.common.share.ShareWidget
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.activity.MultiTypeClickListener
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.activity.DailyNiceListActivity
import cn.garbevel.lanvabex.discover.activity.NiceRankingsActivity
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity
import cn.garbevel.lanvabex.discover.activity.WellchosenNiceActivity
import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.bean.WellchosenTitleBean
import cn.garbevel.lanvabex.me.activity.LoginActivity
import cn.garbevel.lanvabex.me.activity.PersonMainActivity
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_nice_layout.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import contract.NiceFragmentView

class NiceFragment : BaseTrackFragment(), NiceFragmentView {
    private val TAG = NiceFragment::class.java.simpleName
    /**
     * Single backing list shared by the adapter, the span lookup and NiceItemDecoration; every
     * change to it has to be followed by an adapter notify call so positions stay in step.
     */
    private var items: Items = Items()
    private var adapter = MultiTypeAdapter(items)
    /**
     * Paging cursor: -1 means the next response replaces the list from the top. After each
     * response it holds the server's next_t, and a negative next_t ends paging.
     */
    private var nextT = -1L
    /**
     * Passed to every PlayerDetailActivity launch as the source page key.
     */
    private val pageKey: String = ApiConstants.ApiPaths.featuredAlbums
    /**
     * Row remembered by canToggleFavor, together with holder, so onTrackLogin can toggle its favor
     * after login returns.
     */
    private var yesterdayBest: NiceBean.DataBean.YesterdayBestFeatureBean? = null
    private val presenter: NiceFragmentPresenter by lazy {
        NiceFragmentPresenter(this)
    }
    private var holder: DailyNiceAdapter.DailyNiceViewHolder? = null
    /**
     * The binders are lazy because the listener properties they take are declared further down.
     * Kotlin initializes properties in order, so eager creation would read those listeners before
     * they are assigned.
     */
    private val topNiceBinder: DailyNiceAdapter by lazy {
        DailyNiceAdapter(
            context,
            topNiceListener
        )
    }
    private val wellchosenBinder: ClassicNiceItemBinder by lazy {
        ClassicNiceItemBinder(
            context,
            wellchosenNiceListener
        )
    }
    private val normalBinder: NiceItemBinder by lazy {
        NiceItemBinder(
            context,
            normalNiceListener
        )
    }
    private val titleAdapter: TitleAdapter by lazy {
        TitleAdapter(
            context,
            commonTitleListener
        )
    }
    //追踪登录使用
    protected val operationType: Int = 1

    /**
     * Handles taps on the full-width yesterday's-best card: profile, more, comment, share and
     * favor.
     */
    private val topNiceListener = object : DailyNiceAdapter.DailyNiceListener {

        override fun onUserClick(mid: Long) {
            PersonMainActivity.startWithMid(context, mid)
        }

        override fun onMoreClick() {
            UserRouter.reportDiscoverBannerClick("nice", "moreNice")
            DailyNiceListActivity.startToDailyNiceListActivity(context)
        }

        override fun onCommentClick(value: NiceBean.DataBean.YesterdayBestFeatureBean?) {
            // Nothing opens unless both the row and its user are non-null; mid comes from the
            // user, and the other ids come from the row.
            value?.run {
                user?.run {
                    UserRouter.reportTodayNiceClick( value.album_id,  value.id)
                    PlayerDetailActivity.startPlayerSimple(
                        value.id,
                        mid,
                        value.album_id,
                        value.tpl_id,
                        activity,
                        pageKey,
                        "",
                        "nice",
                        "todayNice"
                    )
                }
            }
        }

        override fun onShareClick(data: NiceBean.DataBean.YesterdayBestFeatureBean?) {
           // A missing row or missing share_info shows a retry toast and opens no dialog, since
           // every share field below is read from share_info.
           if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(data?.share_info)){
               xLog.v(TAG,"share info empty")
               ToastUtils2.showShortToast("请刷新列表后重试")
               return
           }
            data?.let {
                // Builds the share payload from the row and its share_info with mini-program
                // sharing turned off, then hands it to ShareWidget bound to this fragment's
                // lifecycle.
                val shareInfo = ShareInfo()
                shareInfo.album_id = it.album_id.toLong()
                shareInfo.desc = it.share_info.desc
                shareInfo.title = it.title
                shareInfo.image_url = it.share_info.image_url
                shareInfo.isMini_enable = false
                shareInfo.wx_url = it.share_info.wx_url
                shareInfo.id = 54545488L
                shareInfo.btns = it.share_info.btns
                ShareWidget.showShareDialog(
                    activity,
                    lifecycle,
                    shareInfo,
                    it.user.mid,
                    "nice",
                    it.sign,
                    "",
                    it.serial_id,
                    true
                )
            }
        }

        override fun canToggleFavor(
            value: NiceBean.DataBean.YesterdayBestFeatureBean?,
            holder1: DailyNiceAdapter.DailyNiceViewHolder?
        ): Boolean {
            // The row and holder are stored before the login check, so onTrackLogin can find them
            // after a login started here.
            this@NiceFragment.yesterdayBest = value
            this@NiceFragment.holder = holder1
            // Logged-out users get false and the login screen, whose track info carries
            // operationType so onTrackLogin can recognise the return.
            if (!UserSession.isLoggedIn()) {
                //追踪进入登录
                val loginInfo = createTrackLoginInfo(operationType)
                loginInfo.isCloseRefreshUser = true
                LoginActivity.startWithTrackInfo(activity, "nice", "favor", loginInfo)
                return false
            }
            return true
        }

        // Opens the player detail screen through startFromNiceComment, also passing sign and
        // serial_id; it runs only when the row and its user are non-null.
        override fun onFavorClick(value: NiceBean.DataBean.YesterdayBestFeatureBean?) {
            value?.run {
                user?.run {
                    UserRouter.reportNiceClick(
                        value.album_id,
                        value.id
                    )
                    PlayerDetailActivity.startFromNiceComment(
                        activity,
                        value.id,
                        mid,
                        value.album_id,
                        value.tpl_id,
                        pageKey,
                        value.sign,
                        "nice"
                        , "todayNice"
                        , value.serial_id
                    )
                }
            }
        }
    }

    /**
     * Title rows have two actions: left opens the featured-works list, right opens the rankings;
     * both report a click first.
     */
    private val commonTitleListener = object : TitleAdapter.TitleListener {
        override fun onLeftAction() {
            UserRouter.reportHomeMoreWellChosenNiceClick("nice", "moreFeatured")
            WellchosenNiceActivity.startToWellchosenNiceActivity(context)
        }

        override fun onRightAction() {
            UserRouter.reportDiscoverBannerClick("nice", "rankList")
            NiceRankingsActivity.startToNiceRankingsActivity(context)
        }
    }

    /**
     * Opens the player for a plain list cell; cells without a user do nothing.
     */
    private val normalNiceListener =  object :NiceItemBinder.OnNiceClickListener {
        override fun onItemClick(value: NiceBean.DataBean.ListBean) {
            value.user?.run {
                UserRouter.reportDiscoverNiceAllClick( value.album_id,  value.id)
                PlayerDetailActivity.startPlayerSimple(
                    value.id,
                    mid,
                    value.album_id,
                    value.tpl_id,
                    activity,
                    pageKey,
                    "",
                    "nice",
                    "allNice"
                )
            }
        }
    }

    /**
     * Same launch as plain cells but from the featured section, with its own click report and the
     * same allNice label.
     */
    private val wellchosenNiceListener = object :ClassicNiceItemBinder.ClassicNiceClickListener {
        override fun onItemClick(value: NiceBean.DataBean.ClassicBean.ListBean) {
            value.user?.run {
                UserRouter.reportHomeWellChosenNiceClick(
                    value.album_id,
                    value.id
                )
                PlayerDetailActivity.startPlayerSimple(
                    value.id,
                    mid,
                    value.album_id,
                    value.tpl_id,
                    activity,
                    pageKey,
                    "",
                    "nice",
                    "allNice"
                )
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_nice_layout

    override fun getPageName(): String = "nice"
    override fun initData() {
       setupRecyclerView()
        // pull to refresh reloads from the first page
        nice_refresh_layout.setOnRefreshListener {
            // Resetting the cursor first makes showNiceList treat the response as a first page and
            // rebuild the list.
            this.nextT = -1L
            presenter.loadNiceList(this.nextT, true)
        }
        // load more continues from the last cursor
        nice_refresh_layout.setOnLoadMoreListener {
            presenter.loadNiceList(this.nextT, false)
        }
        nice_refresh_layout.setRefreshFooter(CustomerClassicsFooter(context))
        nice_refresh_layout.setRefreshHeader(ClassicsHeader(context, null))
        // Starts the first load through the refresh listener, so the initial fetch takes the same
        // reset path as a manual pull.
        nice_refresh_layout?.autoRefresh()
    }

    override fun initViews() {
        // Tied to this fragment's lifecycle. A true event means visible, so it reaches the base
        // onHiddenChanged inverted; for example, true becomes hidden = false.
        LiveEventBus.get("update_discover_visiable", Boolean::class.java)
            .observe(this, Observer { super.onHiddenChanged(!it) })
    }

    private fun setupRecyclerView() {
        val layoutManager = MyGridLayoutManager(context, 2)
        // With two spans, the yesterday's-best card and title rows fill a whole row, while list
        // cells take one span each, so two cells share a row; unknown types default to one span.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (items[position]) {
                    is NiceBean.DataBean.YesterdayBestFeatureBean -> 2
                    is WellchosenTitleBean -> 2
                    is NiceBean.DataBean.ListBean -> 1
                    is NiceBean.DataBean.ClassicBean.ListBean -> 1
                    else -> 1
                }
            }

        }
        nice_recycleview.addItemDecoration(
            NiceItemDecoration(
                items,
                ViewUtil2.dpToPx(10F).toInt()
            )
        )
        nice_recycleview.layoutManager = layoutManager
        // Each item class in items is mapped to the binder that draws it.
        adapter.register(WellchosenTitleBean::class.java, titleAdapter)
        adapter.register(NiceBean.DataBean.YesterdayBestFeatureBean::class.java, topNiceBinder)
        adapter.register(NiceBean.DataBean.ClassicBean.ListBean::class.java, wellchosenBinder)
        adapter.register(NiceBean.DataBean.ListBean::class.java, normalBinder)
        nice_recycleview.adapter = adapter
    }


    /**
     * Ends whichever indicator is running: a negative cursor means a refresh was in progress and
     * is finished as successful; otherwise a load more is finished as failed. Returns early once
     * the fragment is detached.
     */
    override fun showEmpty() {
        if (activity == null) return
        if (this.nextT < 0) {
            nice_refresh_layout.finishRefresh(true)
        } else {
            nice_refresh_layout.finishLoadMore(false)
        }
    }

    override fun showNiceList(data: NiceBean?) {
        if (activity == null) return
        // Only acts when called on the thread named main; from any other thread the response is
        // dropped and no indicator is finished.
        if (TextUtils.equals("main", Thread.currentThread().name)) {
            data ?: return
            val dataBean = data.data ?: return
            // On a first page, old rows are removed and notified before new ones are added. Then
            // the yesterday's-best card, the featured title and the first classic group's list are
            // placed at the top.
            if (nextT == -1L) {
                val oldSize = items.size
                items.clear()
                if (oldSize > 0) adapter.notifyItemRangeRemoved(0, oldSize)
                if (ObjectUtils.isNotEmpty(dataBean.yesterday_best_feature)) {
                    items.add(dataBean.yesterday_best_feature)
                }
                // An empty string stands in for a null favor icon URL.
                normalBinder.setImageUrl(dataBean.favor_icon_url ?: "")
                topNiceBinder.setDateLabel(dataBean.best_nice_icon_url)
                nice_refresh_layout.finishRefresh(true)
                nice_refresh_layout.setEnableRefresh(true)
                // Only the first classic group's list is shown, under a single title row.
                if (dataBean.classic != null && dataBean.classic?.size!! > 0) {
                    items.add(
                        WellchosenTitleBean("精选佳作", R.drawable.nice_home_wellchosen_icon,
                            "更多精选",
                            R.drawable.exends_more_icon_rank,
                            "1"
                        )
                    )
                    dataBean.classic?.get(0)?.list?.let {
                        items.addAll(it)
                    }
                }
            }
            //优化配置的地方
            btn_nice_rule.visibility = View.GONE
            // The floating button is hidden on every response and shown again only when this
            // response has a non-empty pic_url; a click handler is set only for a non-empty
            // page_url.
            dataBean.float_button?.run {
                if (pic_url != null && pic_url.isNotEmpty()) {
                    GlideUtils.loadImage(btn_nice_rule, pic_url)
                    btn_nice_rule.visibility = View.VISIBLE
                }
                if (page_url != null && page_url.isNotEmpty()) {
                    btn_nice_rule.setOnClickListener(MultiTypeClickListener(2,this@NiceFragment,this))
                }

            }
            nice_refresh_layout.finishLoadMore(true)
            dataBean.list?.let {
                // The all-works title is added only while items holds no list cell yet. It
                // therefore appears once, above the first non-empty page, and later pages append
                // cells without another title.
                val list = items.filterIsInstance<NiceBean.DataBean.ListBean>()
                if (list.isEmpty() || list.size <= 0) {
                    if (it.size > 0)
                        items.add(
                            WellchosenTitleBean(
                                "全部佳作",
                                R.drawable.nice_all_nice_icon,
                                "排行榜",
                                R.drawable.exends_more_icon_rank,
                                "2"
                            )
                        )
                }
                items.addAll(it)
            }
            // Example: a refresh over 3 old rows returns a card, a title, 4 featured cells, a
            // title and 10 cells. That removes positions 0 to 2, then inserts 17 rows at 0. A
            // later page triggers a full dataset change instead.
            if (nextT == -1L) {
                adapter.notifyItemRangeInserted(0, items.size)
            } else {
                adapter.notifyDataSetChanged()
            }
            // The cursor is updated only after notifying, so the nextT == -1 checks above still
            // see this load as a first page.
            this@NiceFragment.nextT = dataBean.next_t
            // A negative next_t marks the last page and switches the layout to its no-more-data
            // state; otherwise the load-more indicator is finished.
            if (dataBean.next_t < 0L) {
                nice_refresh_layout.setNoMoreData(true)
            } else {
                nice_refresh_layout.finishLoadMore(true)
            }
        }

    }

    /**
     * Replays a favor interrupted by login only when the returned operation type equals
     * operationType and a row was stored. A null info just returns true.
     */
    override fun onTrackLogin(trackLoginInfo: TrackLoginInfo?): Boolean {
        trackLoginInfo ?: return true
        if (this@NiceFragment.operationType == trackLoginInfo.operation_type && this@NiceFragment.yesterdayBest != null) {
            holder?.let {
                topNiceBinder?.toggleFavor(it, this@NiceFragment.yesterdayBest!!)
            }
        }
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only forwards to the base class. onStateChanged reaches the base through here, while the
     * event observer in initViews calls the base directly.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    companion object {

        @JvmField
        val DEFAULT_ID: Int = 0

        /** Pull to refresh, as the list's refresh listener does it (MultiListener calls it). */
        @JvmStatic
        fun onPullRefresh(fragment: NiceFragment, refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout?) {
            // Same steps as the refresh listener: resetting the cursor makes the response replace
            // the list.
            fragment.nextT = -1L
            fragment.presenter.loadNiceList(fragment.nextT, true)
        }

        /** The update_discover_visiable event (app.album.listeners.EventDispatchObserver 2): visible is the inverse of hidden. */
        @JvmStatic
        fun onStateChanged(fragment: NiceFragment, visible: Boolean) = fragment.onHiddenChanged(!visible)
    }
}
