/*
 * Shows the daily picks as a paged RecyclerView list, with one header text item followed by the
 * list entries, all rendered through a MultiTypeAdapter. The presenter fetches each page using
 * startTime as its cursor, and showNiceList uses the sign of that cursor to decide whether the
 * reply replaces the list or appends to it. Item clicks go through ItemListener. A favor tap from
 * a logged-out user first records the tapped bean and holder, then opens login. trackLoginResult
 * later replays that favor when the login result carries the same operation type.
 */
package cn.garbevel.lanvabex.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.TrackLoginInfo
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.share.ShareWidget
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.constants.AppConstants
import cn.garbevel.lanvabex.discover.adapter.NiceListBinder
import cn.garbevel.lanvabex.discover.adapter.TextItemBinder
import cn.garbevel.lanvabex.discover.bean.NiceListBean
import cn.garbevel.lanvabex.discover.view.NiceListView
import cn.garbevel.lanvabex.discover.presenter.NiceListPresenter
import cn.garbevel.lanvabex.discover.track.ExposureTracker
import cn.garbevel.lanvabex.me.LoginActivity
import cn.garbevel.lanvabex.me.PersonMainActivity
import app.account.UserSession
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager
import cn.lanvabex.lib.widget.navigation.NavigationBar
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_daily_nice_list.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 每日精选列表
 */
class DailyNiceListActivity : BaseActivity(), NiceListView {

    /**
     * Backs the adapter directly, so every change to it must be followed by a notify call, which
     * showNiceList does at its end.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)    //本质是个ArrayList<Object>
    /**
     * -1 marks a first-page request. After a page arrives it holds that page's start_t, which the
     * next getNiceList call passes back.
     */
    private var startTime = -1L
    /**
     * Passed as the source page to PlayerDetailActivity on item and play clicks.
     */
    private var sourcePage = AppConstants.PageNames.NICE_LIST

    private val logTag = DailyNiceListActivity::class.java.simpleName

    // RV 适配器
    private val niceListAdapter by lazy { NiceListBinder(this, itemListener) }

    /**
     * Tags the login started from a favor tap, so that trackLoginResult only acts on a result with
     * this operation_type.
     */
    private val loginRequestType = 1

    val presenter by lazy { NiceListPresenter(this) }
    private val itemListener = ItemListener() // item的点击监听

    // 等待回调结果数据
    private var pendingBean: NiceListBean.DataBean.ListBean? = null
    private var pendingHolder: NiceListBinder.NiceListViewHolder? = null
    private var pendingPosition = 0

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DailyNiceListActivity::class.java)
            context.startActivity(intent)
        }
    }

    protected fun getLoginRequestType(): Int {
        return loginRequestType
    }

    /**
     * startTime is still -1 here, so this reply is handled as the first page.
     */
    override fun initDate(savedInstanceState: Bundle?) {
        presenter.getNiceList(startTime)
    }

    override fun initView(savedInstanceState: Bundle?) {

        nice_recycleview.layoutManager = MyLinearLayoutManager(this)
        // Adapter items are matched by class: the String top_text uses TextItemBinder, and each
        // list bean uses niceListAdapter.
        adapter.register(String::class.java, TextItemBinder())
        adapter.register(NiceListBean.DataBean.ListBean::class.java, niceListAdapter)

        nice_recycleview.adapter = adapter

        nice_refresh_layout.setEnableRefresh(false)
        // 刷新
        nice_refresh_layout.setOnRefreshListener {
            // Setting the cursor back to -1 makes showNiceList clear the items and rebuild from
            // the first page.
            startTime = -1L
            presenter.getNiceList(startTime)
        }
        // 加载更多
        nice_refresh_layout.setOnLoadMoreListener { presenter.getNiceList(startTime) }

        nice_refresh_layout.setRefreshFooter(CustomerClassicsFooter(this, null, 0))
        nice_refresh_layout.setRefreshHeader(ClassicsHeader(this))

        // 返回事件监听
        navigation_bar.takeBack { backActivity() }
    }

    /**
     * Returns true on every path. It replays the favor only when the operation type matches and
     * both pending values were set by onFavorClick.
     */
    override fun trackLoginResult(trackLoginInfo: TrackLoginInfo?): Boolean {
        if (trackLoginInfo == null) {
            return true
        }
        if (trackLoginInfo.operation_type == loginRequestType) {
            if (pendingBean != null && pendingHolder != null) {
                pendingHolder?.let { niceListAdapter?.onFavorClick(it, pendingBean!!) }
            }
        }
        return true
    }

    /**
     * 回调获取到每日精选（列表加载）
     */
    override fun showNiceList(niceListBean: NiceListBean?) {
        // A negative startTime marks the first page, so this response replaces the list. After a
        // non-null data sets start_t, later responses append, except after pull-to-refresh,
        // which resets startTime first.
        if (startTime < 0) {
            // The header string is added first, so it sits at position 0. For example, a page with
            // 10 list entries leaves 11 items.
            items.clear()
            nice_refresh_layout.finishRefresh()
            if (niceListBean != null) {
                val data = niceListBean.data
                if (data != null) {
                    items.add(data.top_text)
                    items.addAll(data.list)
                    startTime = data.start_t
                    niceListAdapter.updateBestImg(data.best_nice_icon_url)
                }
            }

        } else {
            // For example, if the reply sets start_t to 1500, the footer finishes successfully and
            // the next load-more request sends 1500.
            nice_refresh_layout.finishLoadMore()
            if (niceListBean != null) {
                val data = niceListBean.data
                if (data != null) {
                    items.addAll(data.list)
                    startTime = data.start_t
                }
            }
            // start_t comes from the server. A negative value here takes the setNoMoreData(true)
            // branch instead of finishLoadMore(true).
            if (startTime < 0) {
                nice_refresh_layout.setNoMoreData(true)
            } else {
                nice_refresh_layout.finishLoadMore(true)
            }
        }
        // A full refresh covers both cases, since the first-page branch clears the list and the
        // other branch appends to it.
        adapter.notifyDataSetChanged()
    }

    /**
     * 列表项的分享、播放、收藏等点击事件处理
     */
    inner class ItemListener : NiceListBinder.NiceListListener {
        override fun onShareClick(item: NiceListBean.DataBean.ListBean?) {
            // An item without share_info gets a toast and no share.
            if (ObjectUtils.isEmpty(item) || ObjectUtils.isEmpty(item?.share_info)) {
                xLog.v(logTag, "share info empty")
                ToastUtil.show("请刷新列表后重试")
                return
            }
            item?.let {
                // Changes the item's share_info in place, copying in the title and album before
                // handing it to ShareWidget.
                it.share_info.title = it.title
                it.share_info.album_id = it.album_id
                it.share_info.mini_enable = false
                it.share_info.id = 5454548
                ShareWidget.share(this@DailyNiceListActivity, lifecycle, it.share_info, it.user.mid, getPageName(), it.sign, "", null, it.serial_id, true)
            }

        }

        override fun onItemClick(item: NiceListBean.DataBean.ListBean?, position: Int) {
            // Does nothing unless both the item and its user are non-null. Otherwise it records
            // the click for exposure tracking, then opens the detail page.
            item?.user?.let {
                ExposureTracker.recordClick(item.album_id, item.id)
                PlayerDetailActivity.start(this@DailyNiceListActivity,
                        item.id,
                        it.mid,
                        item.album_id,
                        item.tpl_id,
                        sourcePage,
                        "",
                        false,
                        getPageName(),
                        "niceList")
            }
        }

        override fun onPlayClick(item: NiceListBean.DataBean.ListBean?, position: Int) {
            // Like onItemClick but opens playback directly, passing the item's sign and serial_id.
            // No click is recorded here.
            item?.user?.let {
                PlayerDetailActivity.startPlay(this@DailyNiceListActivity,
                        item.id,
                        it.mid,
                        item.album_id,
                        item.tpl_id,
                        sourcePage,
                        item.sign,
                        "",
                        "",
                        null,
                        false,
                        getPageName(),
                        "niceList",
                        item.serial_id,
                        false,
                        true)
            }
        }

        /**
         * Returns false after starting login when no user is logged in, and true otherwise.
         */
        override fun onFavorClick(item: NiceListBean.DataBean.ListBean?, viewHolder: NiceListBinder.NiceListViewHolder?, position: Int): Boolean {
            pendingBean = item
            pendingHolder = viewHolder
            pendingPosition = position
            if (!UserSession.isLogin()) {
                // The info is built with loginRequestType so the login result can be matched back
                // in trackLoginResult.
                val trackLoginInfo = getTrackLoginInfo(getLoginRequestType())
                trackLoginInfo.isCloseRefreshUser = true
                LoginActivity.startWithTrackInfo(this@DailyNiceListActivity, getPageName(), "favor", trackLoginInfo)
                return false
            }
            return true
        }

        override fun onAvatarClick(mid: Long) {
            PersonMainActivity.start(this@DailyNiceListActivity, mid)
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_daily_nice_list
    }

    /**
     * This name is sent with share, login and player calls as the calling page.
     */
    override fun getPageName(): String {
        return "dailyNice"
    }
}
