/*
 * Shows a paged, pull-to-refresh album list grouped under date headers, and handles each row's
 * actions: play, share, preview, delete, public/private toggle, download, remix, re-edit and
 * questionnaire answers. AlbumPresenter loads pages by a timestamp cursor and reports back through
 * onDataLoaded or onLoadFailed, and the refreshing flag tells those callbacks whether to replace
 * the list or add to it. Loaded rows build up in albumsByDate, and bindAlbums flattens that map
 * into the shared items list behind the MultiTypeAdapter. Bus events and the companion's static
 * entry points go through the same reload and in-place update paths. The first refresh, started in
 * initData(bundle), reaches the presenter only through the listener that initData() installs.
 */
package cn.garbevel.lanvabex.me.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.base.BaseFragment2
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.common.bean.ShareInfo
import cn.garbevel.common.bean.album.AlbumBean
import app.discover3.CommentAbTestHelper
import analytics.Analytics
import cn.garbevel.common.share.ShareWidget
import cn.garbevel.common.stats.StatsUtil
import cn.garbevel.common.task.LifecycleCallback
import cn.garbevel.common.task.LifecycleTaskRunner
import cn.garbevel.common.task.Task
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity
import app.draft.dao.DataSourceChecker
import cn.garbevel.lanvabex.album.DownActivity
import cn.garbevel.lanvabex.album.RecycleActivity
import cn.garbevel.lanvabex.me.adapter.AlbumDateItemViewBinder
import cn.garbevel.lanvabex.me.adapter.AlbumViewHolder
import album2.EmptyAlbumViewBinder
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder
import cn.garbevel.lanvabex.me.adapter.RecycleEnterViewBinder
import cn.garbevel.lanvabex.album.bean.EmptyAlbumBean
import cn.garbevel.lanvabex.me.bean.PageExceptionBean
import cn.garbevel.lanvabex.album.bean.RecycleEnterBean
import cn.garbevel.lanvabex.album.bean.SimpleListBean
import cn.garbevel.lanvabex.me.contract.AlbumView
import app.draft2.DraftRepository
import app.account.UserSession
import cn.garbevel.lanvabex.me.presenter.AlbumPresenter
import launcher.ActivityLauncher
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean
import cn.garbevel.lanvabex.album.bean.DateItemBean
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean
import cn.garbevel.lanvabex.util.DurationFormatter
import cn.garbevel.lanvabex.album.manager.MixModule
import cn.garbevel.lanvabex.util.ListUtils
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager
import cn.garbevel.common.widget.AlbumActionSheet
import cn.lanvabex.lib.collect.EventTracker
import cn.lanvabex.lib.video.util.LocalAlbumHelper
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter
import com.bonree.agent.android.engine.external.MethodInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talmevo.jsbridge.WebViewBuilder
import helper.log.error.util.ErrorLogUtil
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class AlbumFragment : AlbumView, RecycleEnterViewBinder.OnRecycleEnterListener,
    AlbumViewHolder.OnAlbumActionListener, PageExceptionViewHolder.OnRefreshListener,
    cn.garbevel.lanvabex.album.adapter.AlbumViewHolder.AlbumHost, BaseFragment2() {

    /**
     * Created in initData(bundle). Until then the ?. calls from the refresh and load-more paths do
     * nothing.
     */
    internal var presenter: AlbumPresenter? = null
    internal lateinit var mSmartRefreshLayout: SmartRefreshLayout
    internal lateinit var recycleview: RecyclerView
    internal lateinit var adapter: MultiTypeAdapter
    /**
     * The one list behind the adapter. Rebuilds clear and refill this same instance, and the
     * positions that row callbacks pass in are indexes into it.
     */
    internal val items = Items()
    /**
     * -1 asks for the first page. After each successful load it holds the response's next_t, which
     * the next load-more sends back. A value of 0 or less drives the finishLoadMore flag.
     */
    private var nextPageTime = -1L
    /**
     * Set by reloadAlbums and cleared at the end of onDataLoaded. It decides whether a response
     * rebuilds the list from scratch or merges a further page, and onLoadFailed uses it to choose
     * between the error page and a footer failure.
     */
    private var refreshing = false
    /**
     * Limits the questionnaire exposure event to one send per fragment instance, even though many
     * rows attach while scrolling.
     */
    private var npsShown = false

    /**
     * 用于分组后数据处理
     */
    internal val albumsByDate = LinkedHashMap<String, ArrayList<AlbumBean.DataBean.ListBean>>()

    /**
     * 用户状态变化时刷新列表
     */
    private val userStateObserver = Observer<String?>{ state ->
        if((TextUtils.equals(state,"wx") || TextUtils.equals(state,"pw")) && this::mSmartRefreshLayout.isInitialized) mSmartRefreshLayout.apply {
            // Only the state values "wx" and "pw" trigger this, and only after the refresh layout
            // is set. autoRefresh goes through the OnRefreshListener, so the cursor is reset
            // exactly as for a manual pull.
            autoRefresh()
        }
    }

    /**
     * Must run before any data binding, because adapter is lateinit and bindAlbums, showEmptyState
     * and the delete paths all call into it.
     */
    private fun initRecyclerView() {
        recycleview.layoutManager = MyLinearLayoutManager(mContext)
        // A zero change duration makes notifyItemChanged, used after an album update, redraw the
        // row without the default cross-fade.
        recycleview.itemAnimator!!.changeDuration = 0
        // Every object placed in items has to be one of the five classes registered here, because
        // each item class is bound to exactly one binder.
        adapter = MultiTypeAdapter(items).apply {
            // 注册item类型和item布局
            register(RecycleEnterBean::class.java, RecycleEnterViewBinder(this@AlbumFragment::onEnterClick));
            register(DateItemBean::class.java,AlbumDateItemViewBinder())
            register(EmptyAlbumBean::class.java,EmptyAlbumViewBinder())
            register(PageExceptionBean::class.java, PageExceptionViewHolder(this@AlbumFragment))
            // The fragment is the row's action listener, so the row's buttons arrive back here in
            // onPlay, onShare, onMore, onPreview and the other overrides.
            register(AlbumBean.DataBean.ListBean::class.java,
                AlbumViewHolder(context, this@AlbumFragment))
        }
        recycleview.adapter = adapter
        // Watches rows as they attach to find the first album row that carries a questionnaire id,
        // then reports its exposure once.
        recycleview!!.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                }
                override fun onChildViewAttachedToWindow(view: View) {
                    if (!npsShown) {
                        val pos = recycleview!!.getChildAdapterPosition(view)
                        // A view can attach before its adapter position is known. Skipping it here
                        // leaves the check to a later attach.
                        if (pos == RecyclerView.NO_POSITION) return
                        // Only album rows can carry a questionnaire. Headers, the recycle entry
                        // and the placeholders are ignored.
                        val any = adapter.items[pos]
                        if (any is AlbumBean.DataBean.ListBean) {
                            if (any.questionnaire_answer != null && !TextUtils.isEmpty(
                                    any.questionnaire_answer.data.qnr.id)
                            ) {
                                // 曝光nps
                                npsShown = true
                                // The flag is already set, so a tracking failure is logged and not
                                // retried, and it never propagates into the RecyclerView callback.
                                try {
                                    showNpsExposure(any)
                                } catch (e: Exception) {
                                    ErrorLogUtil.log(e, ErrorLogUtil.prefix("npsShow"), "StaticsTopicUtil")
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * nps曝光
     */
    private fun showNpsExposure(bean:AlbumBean.DataBean.ListBean) {
        // The id is read without null checks, so callers must check questionnaire_answer first.
        // For id "42" the event name becomes "nps_42".
        val id = bean.questionnaire_answer.data.qnr.id
        val params: MutableMap<String, String> = HashMap()
        params["page"] = "meIndexPage"
        params["type"] = "nps_banner"
        params["name"] = "nps_${id}"
        EventTracker.track("show", params, null)
    }

    /**
     * 刷新上拉加载架子
     */
    private fun initRefreshLayout() {
        mSmartRefreshLayout.apply {
            // Sends the current cursor and leaves refreshing false, so onDataLoaded merges the
            // page instead of replacing the list.
            setOnLoadMoreListener(OnLoadMoreListener {
                presenter?.loadAlbums(nextPageTime)
            })
            setOnRefreshListener(OnRefreshListener {
                // Goes through reloadAlbums so a pull resets the cursor and sets refreshing before
                // the request.
                reloadAlbums(it)
            })
            setRefreshFooter(CustomerClassicsFooter(mContext))
            setRefreshHeader(ClassicsHeader(mContext))
        }
    }

    /**
     * 按日期分组
     */
    private fun groupByDate(list: MutableList<AlbumBean.DataBean.ListBean>) {
            // t is divided by 1000 before formatDay, so rows from the same day share one key.
            // LinkedHashMap keeps keys in first-seen order, so headers follow the order in which
            // rows arrive across pages.
            list.forEach { bean ->
                val date = DurationFormatter.formatDay(bean.t / 1000)
                // The first row of a new day starts that day's bucket. Later rows of that day are
                // appended to it.
                if (albumsByDate[date] == null){
                    val thisDateList = arrayListOf(bean)
                    albumsByDate[date] = thisDateList
                }else{
                    //进行去重
                    val thisDateList = albumsByDate[date]!!
                    // contains uses the bean's equals, so a row that arrives twice for the same
                    // day is kept once.
                    if (!thisDateList.contains(bean)){
                        thisDateList.add(bean)
                    }
                }
            }
    }

    /**
     * Reset and refilled from albumsByDate on every bind, and it provides the local rows placed
     * above the dated groups. The delete path also uses it to remove rows marked isLocalRes.
     */
    private val dateGrouper = LocalAlbumHelper()
    /**
     * Installs the refresh listeners and the list first, then the bus observers. The observers are
     * registered with this fragment as lifecycle owner.
     */
    override fun initData() {
        initRefreshLayout()
        initRecyclerView()
        // "refresh_me_album" patches one row in place, "album_produce_complete" reloads
        // everything, and "refreshUserStates" goes through userStateObserver.
        LiveEventBus.get("refresh_me_album", CommitAlbumBean.DataBean::class.java)
            .observe(this,
                Observer {
                    updateAlbumAfterProduce(it)
                })
        LiveEventBus.get("album_produce_complete", Boolean::class.javaObjectType)
            .observe(this,
                Observer {
                    reloadAlbums(null)
                })
        LiveEventBus.get("refreshUserStates", String::class.java).observe(this,userStateObserver)
    }

    override fun initData(bundle: Bundle?) {
        // The presenter must exist before autoRefresh. The refresh listener calls reloadAlbums,
        // and loadAlbums(-1) only runs when presenter is non-null.
        presenter = AlbumPresenter(this)
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * Does nothing once the fragment is detached. It ends the refresh animation, turns off
     * load-more, and leaves only the recycle entry and the empty placeholder. The caller has
     * already cleared albumsByDate.
     */
    fun showEmptyState() {
        if (activity == null) {
            return
        }
        mSmartRefreshLayout.apply {
            finishRefresh()
            setEnableLoadMore(false)
        }
        items.apply {
            clear()
            add(RecycleEnterBean())
            add(EmptyAlbumBean())
        }
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        if (presenter != null) {
            // Reports the questionnaire id last stored under "last_edit_qid" with both flags
            // false. This runs on every pause once the presenter exists.
            val qid = Analytics.getString("last_edit_qid")
            presenter!!.reportQuestionnaire(qid, false, false)
        }
    }

    /**
     * Retry handler of the exception row. autoRefresh shows the header and then goes through the
     * listener into reloadAlbums.
     */
    override fun onRefresh() {
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * refreshing is set before the request so its response is treated as a full replacement. The
     * cursor goes back to -1, and load-more is re-enabled after showEmptyState or onLoadFailed
     * turned it off.
     */
    private fun reloadAlbums(f: RefreshLayout?) {
        refreshing = true
        nextPageTime = -1
        mSmartRefreshLayout.setEnableLoadMore(true)
        presenter?.loadAlbums(nextPageTime)
    }

    /**
     * Rebuilds the whole list from albumsByDate, not just the new page. Because albumsByDate keeps
     * every page merged since the last refresh, loading one more page regroups everything already
     * shown.
     */
    private fun bindAlbums(list: MutableList<AlbumBean.DataBean.ListBean>) {
        LifecycleTaskRunner.runWithResult(lifecycle, object :
                LifecycleCallback<Any>() {
                override fun doInBackground(): Any {
                    // 根据日期分组
                    dateGrouper.reset()
                    groupByDate(list)
                    dateGrouper.update(albumsByDate)
                    val newItems = Items()
                    // Order is the recycle entry, the helper's local items, then a DateItemBean
                    // before each day's rows. For rows a1 and a2 on day A and b1 on day B this
                    // gives [entry, locals…, A, a1, a2, B, b1].
                    newItems.add(RecycleEnterBean())
                    newItems.addAll(dateGrouper.getLocalItems())
                    if (albumsByDate.size > 0){
                        albumsByDate.entries.forEach { entry ->
                            val dataBeans = entry.value
                            val dateItemBean = DateItemBean(entry.key)
                            // A day with no rows gets no header.
                            if (dataBeans == null || dataBeans.size == 0) {
                                return@forEach
                            }
                            newItems.add(dateItemBean)
                            newItems.addAll(dataBeans)
                        }
                    }
                    return newItems
                }

                override fun onResult(data: Any) {
                    // The list is replaced in one step and a full notify follows, because a new
                    // page can shift every position.
                    items.clear()
                    items.addAll(data as Items)
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
            })
    }

    override fun onHelp(bean: AlbumBean.DataBean.ListBean) {
        // Assumes mContext is an Activity. The page opened is the card's help_url, titled with the
        // card's title.
        val activity: Activity = mContext as Activity
        val helpUrl = bean!!.extension.card.help_url
        val title = bean!!.extension.card.title
        WebViewBuilder()
            .from(activity)
            .url(helpUrl)
            .title(title)
            .extraBusinessInfo("")
            .build()
    }

    override fun onPlay(bean: AlbumBean.DataBean.ListBean) {
        // Without a signed-in user the tap does nothing, and no stat is reported.
        if (UserSession.getUser() != null) {
            if (bean == null) {
                return
            }
            // The flag picks the list-style player, which also receives session info, the row's
            // time t and stpl_id, or the single-item player with defaults.
            val ab = CommentAbTestHelper.isDouyinStyleEnabled()
            if (ab) {
                PlayerListDetailActivity.startPlayer(
                    activity, bean.id, UserSession.getUser()!!.mid, bean.album_id,
                    bean.tpl_id.toLong(), "/v1/album/mine", false, "meIndexPage",
                    "myAlbumList", UserSession.getSessionInfo(), bean.t,
                    bean!!.stpl_id.toLong()
                )
            } else {
                PlayerDetailActivity.startPlayerWithDefaults(
                    activity, bean.id, UserSession.getUser()!!.mid, bean.album_id,
                    bean.tpl_id.toLong(), "/v1/album/mine", false, "meIndexPage",
                    "myAlbumList"
                )
            }
            // 数据打点
            StatsUtil.report(
                "click", "meIndexPage", "album",
                "myAlbumList", bean.album_id.toString(), bean.id.toString()
            )
        }
    }

    override fun getLayoutId(): Int {
        return 2131493161
    }

    override fun onShare(bean: AlbumBean.DataBean.ListBean) {
        // album_id and id are written onto share_info, and then bean.share_info is what the dialog
        // receives.
        val shareInfo: ShareInfo = bean.share_info
        shareInfo.setAlbum_id(bean.album_id)
        shareInfo.setId(bean.id)
        ShareWidget.showExtendedShareDialog(
            activity,
            lifecycle,
            bean.share_info,
            UserSession.getSessionInfo(),
            "meIndexPage",
            "", "",
            null, "",
            false,
            "", "",
            "myAlbumList"
        )
    }

    /**
     * Returns when detached. Otherwise it builds the product entry arguments from the row and
     * opens that page.
     */
    override fun onPreview(bean: AlbumBean.DataBean.ListBean) {
        if (activity == null) {
            return
        }
        val productSubsectionEntryArgBean: ProductSubsectionEntryArgBean =
            ProductSubsectionEntryArgBean()
        productSubsectionEntryArgBean.coverUrl = bean.url
        productSubsectionEntryArgBean.tplName = bean.tpl_title
        productSubsectionEntryArgBean.id = bean.id
        productSubsectionEntryArgBean.albumId = bean.album_id
        productSubsectionEntryArgBean.publicState = bean.s
        productSubsectionEntryArgBean.seamlessPlay = true
        productSubsectionEntryArgBean.videoTime = bean.du.toLong()
        // The update time wins when it is positive. For example, with ut=0 and t=1700 the creation
        // time passed on is 1700.
        val ut: Long = if (bean.ut > 0) bean.ut else bean.t
        productSubsectionEntryArgBean.creatTime = ut
        // Topic fields come only from the first subject, and only when it is present.
        if (!ListUtils.isEmpty(bean.subjects)
            && bean.subjects[0] != null
        ) {
            productSubsectionEntryArgBean.subjectID = bean.subjects[0].id
            productSubsectionEntryArgBean.subjectName = bean.subjects[0].name
        }
        val transmitModel = BaseActivity.createTransmitModel()
        transmitModel.setFromPage("meIndexPage")
        productSubsectionEntryArgBean.mTransmitModel = transmitModel
        ActivityLauncher.openProductSubsection(activity, productSubsectionEntryArgBean)
    }

    override fun onEnterClick() {
        // Opens the recycle page tagged "albumEntry". This is the click handler of the entry row
        // that every list layout starts with.
        RecycleActivity.start(
            context,
            "albumEntry"
        )
    }

    override fun onDataLoaded(obj: Any?) {
        // The result is cast to AlbumBean without a type check, and its data is dereferenced with
        // !!.
        val bean = obj as AlbumBean
        if (refreshing) {
            // 刷新
            if (activity != null) {
                mSmartRefreshLayout!!.finishRefresh()
                // Old groups are dropped so the first page rebuilds albumsByDate from scratch.
                // Later pages add to it.
                albumsByDate.clear()
                if (ListUtils.isEmpty(bean?.data!!.list)) {
                    showEmptyState()
                } else {
                    bindAlbums(bean?.data!!.list)
                    // Saves the next cursor. finishLoadMore then receives whether that cursor is 0
                    // or less.
                    nextPageTime = bean?.data!!.next_t
                    mSmartRefreshLayout!!.finishLoadMore(nextPageTime <= 0)
                }
            }
        } else {
            // 加载更多
            if (bean?.data!!.list == null || bean?.data!!.list.isEmpty()) {
                // 已经加载完
                mSmartRefreshLayout!!.finishLoadMore(true)
                // Returns before the flag reset at the end, which is already false in this
                // load-more branch.
                return
            } else {
                // The page is merged into albumsByDate and the whole list is rebuilt.
                bindAlbums(bean?.data!!.list)
                nextPageTime = bean?.data!!.next_t
                mSmartRefreshLayout!!.finishLoadMore(true)
                mSmartRefreshLayout!!.finishLoadMore(nextPageTime <= 0)
            }
        }
        // Reached after every refresh response, even when the fragment was detached, so the next
        // load-more response is merged.
        refreshing = false
    }

    internal fun updateQuestionnaireState(bean: AlbumBean.DataBean.ListBean) {
        // 更新问卷状态
        if (bean.questionnaire_answer != null && !TextUtils.isEmpty(
                bean.questionnaire_answer.data.qnr.id
            )
        ) {
            // Reports the questionnaire as answered (true, false) when the row has a questionnaire
            // id, and does nothing otherwise.
            presenter?.reportQuestionnaire(
                bean.questionnaire_answer.data.qnr.id, true,
                false
            )
        }
    }

    private fun updateAlbumAfterProduce(data: CommitAlbumBean.DataBean?) {
        // With no data, or before any rows exist, there is nothing to patch, so the list is
        // reloaded instead.
        if (data == null || items.size <= 0) {
            reloadAlbums(null)
            return
        }
        // Runs on the main thread, where the refresh also rebuilds items, so the two never overlap.
        val task = object :
                LifecycleCallback<Any>() {
                override fun doInBackground(): Any {
                    // Finds the first album row with the same album_id and copies title, url, s
                    // and extension onto it. It returns that row's index, or -1 when no row
                    // matches.
                    for (i in items.indices) {
                        val t = items[i]
                        if (t is AlbumBean.DataBean.ListBean) {
                            val bean: AlbumBean.DataBean.ListBean = t
                            if (bean.album_id == data!!.album_id) {
                                bean.title = data!!.title
                                bean.url = data!!.url
                                bean.s = data!!.s.toInt()
                                bean.extension = data!!.extension
                                return i
                            }
                        }
                    }
                    return -1
                }

                override fun onResult(`object`: Any) {
                    val position = `object` as Int
                    if (position < 0) {
                        //如果不在则 直接刷新列表
                        reloadAlbums(null)
                    } else {
                        // Only the changed row is redrawn, for example notifyItemChanged(5) when
                        // the match sits at index 5.
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        // The callback pair is invoked directly instead of through LifecycleTaskRunner, so the
        // scan and the notify happen in this call.
        task.onResult(task.doInBackground())
    }

    /**
     * A failed refresh replaces the list with the recycle entry and an exception row, whose retry
     * calls onRefresh. A failed load-more only ends the footer, keeping the rows and the cursor so
     * a retry asks for the same page.
     */
    override fun onLoadFailed() {
        if (activity == null) {
            return
        }
        if (refreshing) {
            if (activity == null) {
                return
            }
            mSmartRefreshLayout.apply {
                mSmartRefreshLayout!!.finishRefresh()
                mSmartRefreshLayout!!.setEnableLoadMore(false)
            }
            items.apply {
                clear()
                add(RecycleEnterBean())
                add(PageExceptionBean())
            }
            adapter.notifyDataSetChanged()
        } else {
            mSmartRefreshLayout.finishLoadMore(false)
        }
    }

    override fun onPublicChanged(state: Boolean, bean: AlbumBean.DataBean.ListBean) {
        // The visibility state s is stored as 1 for public and 0 for private. onMore reads it back
        // as s <= 0 to decide which way to switch.
        bean.s = if (state) 1 else 0
        val popupViewBeans: List<PopupViewBean>? =
            bean.extension.popup_view
        if (popupViewBeans != null && popupViewBeans.size > 0) {
            // Each entry is flipped between set_private and set_public, with a matching title, so
            // the next More sheet offers the opposite action.
            for (viewBean in popupViewBeans) {
                if (viewBean.getType() == "set_private") {
                    viewBean.setType("set_public")
                    viewBean.setTitle("设为公开")
                } else if (viewBean.getType() == "set_public") {
                    viewBean.setType("set_private")
                    viewBean.setTitle("设为私密")
                }
            }
        }
        adapter.notifyDataSetChanged()
        ToastUtil.showLayout(
            if (state) 2131493243 else 2131493236,
            0, Gravity.CENTER, 0, 0
        )
    }

    override fun onNpsAnswer(
        confirmed: Boolean,
        qId: String?
    ) {
        // The third argument is the negation of confirmed. Whatever the tracking does, the report
        // is sent first.
        presenter?.reportQuestionnaire(qId, true, !confirmed)
        // 数据打点
        try {
            val params: MutableMap<String, String> = HashMap()
            params["page"] = "meIndexPage"
            params["type"] = "nps_submit"
            params["name"] = "nps_"+qId
           EventTracker.track("click",params,null)
        } catch (e: java.lang.Exception) {
            ErrorLogUtil.log(e, ErrorLogUtil.prefix("npsSubmitClick"), "StaticsTopicUtil")
        }
        // Only a confirmed answer shows the thanks toast.
        if (confirmed) {
            // 增加感谢反馈
            ToastUtil.show("感谢你的反馈~")
        }
    }

    /**
     * The sheet's choices come from the row's popup_view entries. The listener dismisses the sheet
     * before acting on the chosen key.
     */
    override fun onMore(bean: AlbumBean.DataBean.ListBean, position: Int) {
        val popupMenuWidget = AlbumActionSheet(
            activity,
            bean,
            bean.extension.popup_view
        )
        popupMenuWidget.setListener { v: String ->
            popupMenuWidget.dismiss()
            when (v) {
                "download" -> {
                    if (activity == null) {
                        return@setListener
                    }
                    // The download page receives only the playback and display fields copied here,
                    // not the whole row.
                    val simpleListBean: SimpleListBean =
                        SimpleListBean()
                    simpleListBean.du = bean!!.du
                    simpleListBean.title = bean!!.title
                    simpleListBean.tpl_id = bean!!.tpl_id
                    simpleListBean.url = bean!!.url
                    simpleListBean.v_url = bean!!.v_url
                    simpleListBean.vid = bean!!.vid
                    DownActivity.start(activity, simpleListBean)
                }
                "mixing" -> {
                    // Remixing uses the row's video url, album id and vid, and is tied to this
                    // fragment's lifecycle.
                    MixModule.getInstance().startMixing(
                        "meIndexPage",
                        activity,
                        lifecycle,
                        bean!!.v_url,
                        bean!!.album_id.toString(),
                        bean!!.vid
                    )
                }
                "delete" -> {
                    val deleteString: String = getString(R.string.album_del_notice)
                    // Rows linked to a topic get a fixed warning text. Otherwise the notice is
                    // formatted with "作品" for tpl_id 600003 and "影集" for any other template.
                    val content =
                        if (!ListUtils.isEmpty(bean!!.subjects) && bean!!.subjects[0] != null) {
                            "删除后，已分享的影集链接将无法播放，同时从已参加的话题中删除，是否继续？"
                        } else {
                            if (bean!!.tpl_id == 600003) {
                                String.format(deleteString, "作品")
                            } else {
                                String.format(deleteString, "影集")
                            }
                        }
                    val dialog = ConfirmDialog(mContext, "提示", content)
                    dialog.setNegativeText("取消")
                    dialog.setPositiveText(getString(R.string.recycle_tip))
                    dialog.setPositiveButton("确定",object: View.OnClickListener{
                       override fun onClick(v: View?) {
                           dialog.dismiss()
                           // Rows marked isLocalRes are removed from the list by the helper with
                           // no server call. Others show loading and ask the presenter to delete,
                           // passing the row and its position to DeleteAlbumCallback.
                           if(bean!!.isLocalRes){
                               dateGrouper.removeLocalItem(items,adapter,bean,position)
                           }else{
                               ToastProgressDialog.showLoading(mContext)
                               // A row with album_type 2 is deleted by graphic_id. Every other
                               // type is deleted by album_id.
                               presenter!!.deleteAlbum(
                                   if (bean!!.album_type == 2) bean!!.graphic_id else bean!!.album_id,
                                   bean!!.album_type,
                                   DeleteAlbumCallback(this@AlbumFragment, bean, position)
                               )
                           }
                       }
                   })
                    dialog.show()

                }
                "copy_redo" -> presenter!!.copyRedo(
                    bean!!.id, bean!!.album_id,
                    CopyRedoCallback(this)
                )
                "set_public", "set_private" -> {
                    // s <= 0 means the row is currently private, so the request makes it public,
                    // and the reverse otherwise.
                    val publicNew = bean!!.s <= 0
                    // Rows in a topic cannot become private, so the request is refused with a
                    // toast. This check applies to both directions of the switch.
                    if (!ListUtils.isEmpty(bean!!.subjects)
                        && bean!!.subjects[0] != null
                    ) {
                        ToastUtil.show("参与话题的作品不支持私密状态哦")
                    } else {
                        presenter!!.setAlbumPublic(
                            publicNew,
                            bean!!.id, bean!!.album_id, bean
                        )
                    }
                }
                "copy_url" -> if (bean != null && bean!!.share_info != null) {
                    // The dialog shows the share wx_url, and its button copies that same url to
                    // the clipboard. A failure while copying is logged and the dialog stays open.
                    val dialogView = LayoutInflater.from(mContext).inflate(2131493173, null)
                    val tvOrderNum: TextView = dialogView.findViewById(R.id.tv_order_num)
                    val btnCopy: Button = dialogView.findViewById(R.id.btn_copy)
                    tvOrderNum.text = bean!!.share_info.wx_url
                    val dia = AlertDialog.Builder(mContext)
                        .setView(dialogView)
                        .create()
                    dia.show()
                    btnCopy.setOnClickListener(View.OnClickListener { v ->
                        try {
                            val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.setPrimaryClip(
                                ClipData.newPlainText(
                                    "Label",
                                    bean!!.share_info.wx_url
                                )
                            )
                            dia.dismiss()
                            ToastUtil.show("复制成功！")
                        } catch (e: java.lang.Exception) {
                            ErrorLogUtil.log(e, ErrorLogUtil.prefix("albumLink click error:"), "AlbumFragment")
                        }
                    })
                }
                "modify_album" -> startModifyAlbum(lifecycle, bean)
            }
        }
    }

    /**
     * The click is tracked first. When clickable is false only msg is shown and no edit starts.
     */
    override fun onModifyPopup(bean: AlbumBean.DataBean.ListBean, clickable: Boolean, msg: String) {
        // 数据打点
        try {
            val params: MutableMap<String, String> = HashMap(8)
            params["page"] = "meIndexPage"
            params["type"] = "button"
            params["name"] = "modify"
            EventTracker.track("click", params, null)
        } catch (e: java.lang.Exception) {
            ErrorLogUtil.log(e, ErrorLogUtil.prefix("clickMeModifyAlbum"), "StatisUtil")
        }
        if (!clickable) {
            ToastUtil.show(msg)
        } else {
            startModifyAlbum(lifecycle, bean)
        }
    }

    /**
     * The lifecycle argument is handed to ModifyAlbumTask, while the fragment's own lifecycle
     * scopes the runner. The loading toast shown here is dismissed in
     * ModifyAlbumTask.openProductMain.
     */
    private fun startModifyAlbum(lifecycle: Lifecycle?, bean: AlbumBean.DataBean.ListBean) {
        ToastProgressDialog.showLoading(context)
        LifecycleTaskRunner.runWithResult(
            this.lifecycle,
            ModifyAlbumTask(this, bean, lifecycle)
        )
    }

    /**
     * 删除影集后从列表和分组中移除，分组只剩这一条时连同日期标题一起移除
     */
    internal fun updateDeleteAlbum(bean: AlbumBean.DataBean.ListBean, position: Int) {
        // Does nothing when position is out of range or the row's day has no bucket. Errors from
        // the removals are logged instead of thrown.
        if (position < items.size) {
            try {
                val date = DurationFormatter.formatDay(bean.t / 1000)
                val list = albumsByDate[date]
                if (list != null) {
                    items.removeAt(position)
                    // A bucket of size one means this row was its day's only row, so the header
                    // just above it goes too. For example, with the header at 3 and the row at 4,
                    // both are removed and notifyItemRangeRemoved(3, 2) is sent.
                    if (list.size == 1) {
                        val headerPosition = position - 1
                        items.removeAt(headerPosition)
                        adapter.notifyItemRangeRemoved(headerPosition, 2)
                    } else {
                        adapter.notifyItemRemoved(position)
                    }
                    // The bucket entry is matched by album_id, not by identity, so a later regroup
                    // no longer sees the deleted row.
                    for (index in list.indices) {
                        if (list[index].album_id == bean.album_id) {
                            list.removeAt(index)
                            return
                        }
                    }
                    return
                }
            } catch (e: Exception) {
                ErrorLogUtil.log(e, ErrorLogUtil.prefix("updateDeleteAlbum error:"), "AlbumFragment")
            }
        }
    }

    /**
     * The local draft is deleted on every call, even when presenter is null. The server-side
     * cancel only runs once the presenter exists.
     */
    override fun onGiveUp(bean: AlbumBean.DataBean.ListBean) {
        LifecycleTaskRunner.runTask(
            lifecycle,
            object : Task<Any>() {
                override fun run() {
                    val data: FetchDraftData.DraftData? =
                        DraftRepository.loadLocalDraft(bean.album_id)
                    if (data != null && DataSourceChecker.getInstance() != null) {
                        DataSourceChecker.getInstance().deleteDraft(data)
                    }
                }
            }
        )
        if (presenter == null) {
            return
        }
        ToastProgressDialog.showLoading(context)
        presenter!!.cancelAlbumTask(bean.album_id,object :ResultCallback<Any?> {
            override fun onSuccess(`object`: Any?) {
                val bean = `object` as NetResultWrap<*>
                ToastProgressDialog.dismissInstance()
                // A response without data leaves the list unchanged, and no toast is shown.
                if (bean.isSuccess && bean.data != null) {
                    ToastUtil.show(bean.msg)
                    LifecycleTaskRunner.runWithResult(
                        lifecycle,
                        CancelAlbumTask(this@AlbumFragment, bean)
                    )
                }
            }

            override fun onFailure(msg: String?) {
                ToastProgressDialog.dismissInstance()
                xLog.e("AlbumFragment", "cancelAlbumTask error:$msg")
            }
        })
    }

    override fun onReedit(
        bean: AlbumBean.DataBean.ListBean,
        clickable: Boolean
    ) {
        // With clickable set, editing starts at once. Otherwise a non-cancelable dialog warns that
        // editing stops the current production, and only the positive button goes on to
        // startModifyAlbum.
        if (clickable) {
            startModifyAlbum(lifecycle, bean)
        } else {
            val dialog = ConfirmDialog(
                context,
                "",
                "修改会取消当前制作，是否继续？"
            )
            dialog.setCancelable(false)
            dialog.setNegativeButton("再等一下") { v: View? ->
                MethodInfo.onClickEventEnter(
                    v,
                    AlbumFragment::class.java
                )
                dialog.dismiss()
                MethodInfo.onClickEventEnd()
            }
            dialog.setPositiveButton("修改") { v: View? ->
                MethodInfo.onClickEventEnter(
                    v,
                    AlbumFragment::class.java
                )
                dialog.dismiss()
                startModifyAlbum(lifecycle, bean)
                MethodInfo.onClickEventEnd()
            }
            dialog.show()
        }
    }

    companion object {
        /** Pull to refresh, as the list's refresh listener does it (listeners.CallbackDispatcher calls it). */
        @JvmStatic
        fun onPullRefresh(fragment: AlbumFragment) {
            // Unlike onRefresh, this skips the header animation and goes straight to a full reload
            // with the cursor reset.
            fragment.reloadAlbums(null)
        }

        /** The shared dispatchers' forms of this page's own bus observers and load-more listener. */
        @JvmStatic
        fun onAlbumCommitted(fragment: AlbumFragment, data: CommitAlbumBean.DataBean?) = fragment.updateAlbumAfterProduce(data)

        /**
         * Same full reload that the album_produce_complete observer runs.
         */
        @JvmStatic
        fun onAlbumEvent(fragment: AlbumFragment) = fragment.reloadAlbums(null)

        @JvmStatic
        fun loadMore(fragment: AlbumFragment) {
            // Sends the current cursor without touching refreshing, so the response is merged as a
            // further page.
            fragment.presenter?.loadAlbums(fragment.nextPageTime)
        }
    }
}
