/*
 * Shows a two-column paged list of well-chosen entries fed by WellChosenPresenter. The paging
 * state is the pair nextId and nextIndexId: both empty requests the first page, and the values
 * returned with each page request the next one. showWellChosen rebuilds items for a first page,
 * inserting a text header drawn by DailyNiceTopBinder, and otherwise appends. The same items
 * instance backs both the adapter and the item decoration. Companion functions expose paging and
 * private fields to callers outside the class.
 */
package cn.garbevel.lanvabex.discover.activity

import android.content.Intent
import android.content.Context
import android.os.Bundle
import app.discover.DailyNiceTopBinder
import app.discover.WellChosenNiceItemBinder
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.api.ApiConstants
import contract.WellChosenView
import app.discover.decor.WellChosenItemDecoration
import kotlinx.android.synthetic.main.activity_wellchosen_nice.*
import app.album.listeners.ViewClickListener
import app.presenter.WellChosenPresenter
import app.home.util.ViewUtil2

class WellchosenNiceActivity: BaseActivity(), WellChosenView {
    override fun getLayoutId(): Int {
        return R.layout.activity_wellchosen_nice
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both cursors are still empty here, so this fetches the first page.
        mPresenter.loadWellChosen(nextId, nextIndexId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val manager = MyGridLayoutManager(this, 2).apply {
            spanSizeLookup = WellchosenSpanSizeLookup(this@WellchosenNiceActivity)
        }
        nice_recycleview.addItemDecoration(WellChosenItemDecoration(items,
            ViewUtil2.dpToPx(10f).toInt()))
        nice_recycleview.layoutManager = manager
        adapter.register(String::class.java, DailyNiceTopBinder())
        adapter.register(WellChosenListBean.DataBean.ListBean::class.java, listHolder)
        nice_recycleview.adapter = adapter
        // The pull gesture is switched off here, but refreshFirstPage can still be reached through
        // onPullRefresh.
        nice_refresh_layout.setEnableRefresh(false)
        nice_refresh_layout.setOnRefreshListener { refreshFirstPage() }
        nice_refresh_layout.setOnLoadMoreListener { loadNextPage() }
        nice_refresh_layout.setRefreshFooter(CustomerClassicsFooter(this))
        nice_refresh_layout.setRefreshHeader(ClassicsHeader(this, null))
        navigation_bar.setLeftClickListener(ViewClickListener(1,this))
    }

    private val TAG = "WellchosenNiceActivity"

    override fun getPageName(): String = "concentrationPage"

    /**
     * This must stay declared before adapter, because property initializers run in order and
     * adapter wraps this exact instance.
     */
    private var items = me.drakeet.multitype.Items()
    private val listHolder by lazy {
        WellChosenNiceItemBinder(this, mOnclick)
    }
    private val mPresenter:WellChosenPresenter by lazy {
        WellChosenPresenter(this)
    }
    private var adapter = me.drakeet.multitype.MultiTypeAdapter(items)
    private var nextId:String = ""
    private var nextIndexId:String = ""
    private var headerUrl:String = ApiConstants.ApiPaths.handpickedFeatured
    override fun showWellChosen(bean: WellChosenListBean?) {
        try {
            bean?.data?.let {
                var lastSize = 0
                // An empty nextId before the update means the first page was requested. Old items
                // are dropped, and lastSize remembers how many had been shown.
                if (nextId.isEmpty()){
                    lastSize = items.size
                    items.clear()
                    it.classic_info?.desc?.also { item->
                        items.add(item)
                       // The header image url goes to the list binder, or an empty string when it
                       // is absent. This runs only when a desc string exists.
                       listHolder.setImageUrl(it.classic_info?.icon_info?.url?:"")
                    }
                }
                items.addAll(it.list)
                nextIndexId = it.next_index_id
                nextId = it.next_id
                // An empty next_id from the server marks the last page, which stops further
                // load-more calls.
                nice_refresh_layout.setNoMoreData(nextId.isEmpty())
                nice_refresh_layout.finishLoadMore(true)
                // nextId now holds the new value, so this branch means the last page was received,
                // not the first.
                if (nextId.isEmpty()){
                    adapter.notifyItemRangeRemoved(0,lastSize)
                    adapter.notifyItemRangeInserted(0,items.size)
                }else{
                    adapter.notifyDataSetChanged()
                }
                adapter.notifyDataSetChanged()
            }
        }catch (e: Exception){
            // Errors are only logged, and items may be left partly updated.
            xLog.e(TAG,e.message)
        }
    }
    private fun refreshFirstPage(){
        // Clearing both cursors makes the next response take the first-page branch in
        // showWellChosen.
        nextIndexId = ""
        nextId = ""
        mPresenter.loadWellChosen(nextId, nextIndexId)
    }

    private fun loadNextPage(){
        // Sends the cursors saved from the previous response.
        mPresenter.loadWellChosen(nextId, nextIndexId)
    }

    private val mOnclick by lazy {
        WellchosenItemClickListener(this)
    }

    companion object {
        /** Load more (album SwitchListenerAdapter). */
        @JvmStatic
        fun loadNextPage(activity: WellchosenNiceActivity, e: com.scwang.smartrefresh.layout.SmartRefreshLayout?) = activity.loadNextPage()

        /**
         * Returns the live list, so callers see later changes and their own changes affect the
         * adapter.
         */
        @JvmStatic
        fun getItems(activity: WellchosenNiceActivity) = activity.items

        @JvmStatic
        fun getHeaderUrl(activity: WellchosenNiceActivity) = activity.headerUrl

        @JvmStatic
        fun startToWellchosenNiceActivity(context: Context) {
            context.startActivity(Intent(context, WellchosenNiceActivity::class.java))
        }

        /** Pull to refresh (app.album.listeners.MultiActionListener 3). */
        @JvmStatic
        fun onPullRefresh(activity: WellchosenNiceActivity, e: com.scwang.smartrefresh.layout.SmartRefreshLayout?) = activity.refreshFirstPage()
    }

}
