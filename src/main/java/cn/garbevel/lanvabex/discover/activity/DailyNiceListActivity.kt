/*
 * Shows a paged list of daily nice entries, loaded by DailyNiceListPresenter and drawn through a
 * multi-type adapter whose items are one explanation string followed by list beans. Paging rests
 * on the startT cursor: -1 asks for the first page, and each reply passed to showDailyList stores
 * the next start_t, with a negative one ending load-more. Item taps open player detail or person
 * pages and the share dialog. A favor tap while logged out starts login and keeps the tapped bean
 * and holder, so shouldObserveLogin can replay the praise once login reports back.
 */
package cn.garbevel.lanvabex.discover.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.account.UserSession
import app.api.ApiConstants
import app.discover.DailyNiceListAdapter
import app.discover.TopExplanationBinder
import app.presenter.DailyNiceListPresenter
import app.user.UserRouter

import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.TrackLoginInfo
import cn.garbevel.common.share.ShareHelper
import cn.garbevel.common.share.ShareWidget
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.NiceListBean
import cn.garbevel.lanvabex.me.activity.LoginActivity
import cn.garbevel.lanvabex.me.activity.PersonMainActivity
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter

import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_dialy_nice_list_layout.*

import me.drakeet.multitype.Items

import contract.DailyNiceListView

class DailyNiceListActivity : BaseActivity(), DailyNiceListView {

    /**
     * Backing list shared with multiAdapter; showDailyList changes it in place and then calls
     * notifyDataSetChanged, so nothing else should replace this instance.
     */
    private var items = Items()

    private var multiAdapter = me.drakeet.multitype.MultiTypeAdapter(
        items
    )

    /**
     * Paging cursor: -1 requests the first page and makes showDailyList clear items; any other
     * value is the start_t of the last reply.
     */
    private var startT = -1L

    /**
     * Passed as the source tag to both PlayerDetailActivity launches below.
     */
    private var sourceTag = ApiConstants.ApiPaths.featuredHistoryBest

    private val TAG = "DailyNiceListActivity"

    /**
     * Lazy because itemListener is declared further down; the adapter is built on first use in
     * initView, after every field has been set.
     */
    private val niceAdapter by lazy {
        DailyNiceListAdapter(this, itemListener)
    }

    // operation type of a login started from the favor button
    private val loginFromPosition = 1

    private val presenter by lazy { DailyNiceListPresenter(this) }
    private val itemListener = object : DailyNiceListAdapter.ItemActionListener {
        override fun onUserClick(mid: Long) {
            PersonMainActivity.startWithMid(this@DailyNiceListActivity, mid)
        }

        // Does nothing when the bean or its user is null, so an entry without a user cannot be
        // opened.
        override fun onItemClick(bean: NiceListBean.DataBean.ListBean?) {
            bean?.let { data ->
                data.user?.let {
                    PlayerDetailActivity.startFromNiceComment(
                        this@DailyNiceListActivity,
                        data.id.toLong(),
                        it.mid.toLong(),
                        data.album_id.toLong(),
                        data.tpl_id.toLong(),
                        sourceTag,
                        data.sign,
                        "dailyNice",
                        "niceList",
                        data.serial_id
                    )
                }
            }
        }


        // Stores the bean and holder before the login check, so that shouldObserveLogin can repeat
        // this praise. Returns false and opens login with operation type 1 when logged out;
        // returns true when logged in, letting the adapter go on.
        override fun canPraise(bean: NiceListBean.DataBean.ListBean?, holder: DailyNiceListAdapter.NiceViewHolder?): Boolean {
            currentBean = bean
            currentHolder = holder
            if (!UserSession.isLoggedIn()) {
                LoginActivity.startWithTrackInfo(
                    this@DailyNiceListActivity,
                    "dailyNice",
                    "favor",
                    getLoginTrackInfo(getLoginFromPosition()).apply {
                        isCloseRefreshUser = true
                    }
                )
                return false
            }
            return true
        }

        override fun onCommentClick(bean: NiceListBean.DataBean.ListBean?) {
            bean?.let { data ->
                data.user?.let {
                    UserRouter.reportNiceClick(data.album_id, data.id)
                    PlayerDetailActivity.startPlayerSimple(
                        data.id.toLong(),
                        it.mid.toLong(),
                        data.album_id.toLong(),
                        data.tpl_id.toLong(),
                        this@DailyNiceListActivity,
                        sourceTag,
                        "",
                        "dailyNice",
                        "niceList"
                    )
                }
            }
        }

        // Shows a short toast and returns when the bean or its share_info is empty. Otherwise it
        // fills share_info with the entry's title and album id, turns off the mini option and sets
        // a fixed id before opening the dialog.
        override fun onShareClick(bean: NiceListBean.DataBean.ListBean?) {
            if (ObjectUtils.isEmpty(bean) || ObjectUtils.isEmpty(bean?.share_info)) {
                xLog.v(TAG, "share info empty")
                ToastUtils2.showShortToast("请刷新列表后重试")
                return
            }
            bean?.let { data ->
                data.share_info.title = data.title
                data.share_info.album_id = data.album_id.toLong()
                data.share_info.isMini_enable = false
                data.share_info.id = 54545348L
                ShareWidget.showShareDialog(
                    this@DailyNiceListActivity,
                    lifecycle,
                    data.share_info,
                    data.user.mid.toLong(),
                    "dailyNice",
                    data.sign,
                    "",
                    data.serial_id,
                    true
                )
            }
        }
    }

    /**
     * Written only by canPraise and read by shouldObserveLogin; it holds the last entry whose
     * favor was tapped.
     */
    private var currentBean: NiceListBean.DataBean.ListBean? = null

    private var currentHolder: DailyNiceListAdapter.NiceViewHolder? = null

    override fun getLayoutId() = R.layout.activity_dialy_nice_list_layout

    override fun getPageName() = "dailyNice"

    /**
     * startT is still -1 here, so this first request fetches the first page.
     */
    override fun initData(bundle: Bundle?) {
        presenter.loadDailyList(startT)
    }

    override fun initView(bundle: Bundle?) {
        nice_recycleview.layoutManager = MyLinearLayoutManager(this)
        // The top_text string goes to TopExplanationBinder and list beans go to niceAdapter,
        // matching the two kinds of objects that showDailyList adds.
        multiAdapter.register(String::class.java, TopExplanationBinder())
        multiAdapter.register(
            NiceListBean.DataBean.ListBean::class.java,
            niceAdapter
        )
        nice_recycleview.adapter = multiAdapter

        nice_refresh_layout.setEnableRefresh(false)
        // Resets the cursor so that the reply takes the first-page branch in showDailyList and
        // replaces the list.
        nice_refresh_layout.setOnRefreshListener {
            startT = -1L
            presenter.loadDailyList(startT)
        }
        // Asks for the page after the current cursor; the reply appends to items.
        nice_refresh_layout.setOnLoadMoreListener { presenter.loadDailyList(startT) }
        nice_refresh_layout.setRefreshFooter(CustomerClassicsFooter(this))
        nice_refresh_layout.setRefreshHeader(ClassicsHeader(this, null))

        navigation_bar.setLeftClickListener { finish() }
    }

    override fun showDailyList(bean: NiceListBean?) {
        // The branch follows the cursor at the time the reply arrives. For example, with startT -1
        // a reply with start_t 500 clears the list, adds top_text and the entries, and sets startT
        // to 500, so the next reply appends instead.
        if (startT < 0) {
            items.clear()
            nice_refresh_layout.finishRefresh(true)
            bean?.data?.let {
                items.add(it.top_text)
                items.addAll(it.list)
                startT = it.start_t.toLong()
                // Hands best_nice_icon_url to the adapter through setSourceTag, only on the first
                // page.
                niceAdapter.setSourceTag(it.best_nice_icon_url)
            }
        } else {
            nice_refresh_layout.finishLoadMore(true)
            bean?.data?.let {
                items.addAll(it.list)
                startT = it.start_t.toLong()
            }
            // A null bean or null data leaves startT unchanged. A negative start_t in the reply,
            // such as -1, marks the last page and stops further load-more.
            if (startT < 0) {
                //数据加载完全
                nice_refresh_layout.setNoMoreData(true)
            } else {
                nice_refresh_layout.finishLoadMore(true)
            }
        }
        multiAdapter.notifyDataSetChanged()
    }

    /**
     * Always returns true. Only a login with operation type 1 (the favor path) replays
     * onPraiseClick, and only when canPraise left both the bean and the holder set.
     */
    override fun shouldObserveLogin(info: TrackLoginInfo?): Boolean {
        if (info == null) {
            return true
        }
        if (info.operation_type == loginFromPosition) {
            if (currentBean != null && currentHolder != null) {
                niceAdapter.onPraiseClick(currentHolder!!, currentBean!!)
            }
        }
        return true
    }

    protected fun getLoginFromPosition() = loginFromPosition

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to ShareHelper, which needs it to finish a share started from the
        // dialog.
        ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data)
    }

    companion object {
        /** Pull to refresh (album SwitchListenerAdapter 2). */
        @JvmStatic
        fun onRefreshTriggered(activity: DailyNiceListActivity, e: com.scwang.smartrefresh.layout.SmartRefreshLayout?) = activity.presenter.loadDailyList(activity.startT)

        const val NONE = 0

        /**
         * Starts the activity with no extras; the first page loads in initData.
         */
        @JvmStatic
        fun startToDailyNiceListActivity(context: Context) {
            context.startActivity(Intent(context, DailyNiceListActivity::class.java))
        }

        /** Load more (app.album.listeners.TargetCallbackAdapter). */
        @JvmStatic
        fun onLoadMoreRequest(activity: DailyNiceListActivity, e: com.scwang.smartrefresh.layout.SmartRefreshLayout?) = activity.presenter.loadDailyList(activity.startT)
    }
}
