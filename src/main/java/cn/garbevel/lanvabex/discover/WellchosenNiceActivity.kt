/*
 * A paged two-column list of featured entries, loaded through WellChosenPresenter with the cursor
 * pair nextId and nextIndexId. The items list is shared by the adapter and the spacing decoration.
 * It holds an optional String description first, then ListBean entries, each drawn by the binder
 * registered for its class. An empty nextId before a response marks a fresh load: the list is
 * cleared and the description rebuilt. Otherwise the response is appended. Tapping an entry
 * reports the click and opens PlayerDetailActivity.
 */
package cn.garbevel.lanvabex.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.constants.AppConstants
import cn.garbevel.lanvabex.discover.adapter.ClassicDescBinder
import cn.garbevel.lanvabex.discover.adapter.WellChosenItemBinder
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean
import cn.garbevel.lanvabex.discover.view.WellChosenView
import cn.garbevel.lanvabex.discover.presenter.WellChosenPresenter
import cn.garbevel.lanvabex.discover.util.ExposureTracker
import cn.garbevel.lanvabex.discover.util.GridSpacingItemDecoration
import cn.garbevel.lanvabex.util.ListUtils
import cn.garbevel.lanvabex.widget.MyGridLayoutManager
import cn.lanvabex.lib.widget.navigation.NavigationBar
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class WellchosenNiceActivity : BaseActivity(), WellChosenView {
    /**
     * The click handler passes this name on to PlayerDetailActivity as pageName.
     */
    override fun getPageName(): String {
        return "concentrationPage"
    }
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)
    /**
     * The two paging cursors start empty, meaning the first page, and each response replaces them.
     */
    private var nextId = ""
    private var nextIndexId = ""
    private var source = AppConstants.PageNames.WELL_CHOSEN_SOURCE
    private val logTag = WellchosenNiceActivity::class.java.simpleName


    val presenter by lazy { WellChosenPresenter(this) }

    /**
     * 列表项点击监听
     */
    private val itemClickListener: WellChosenItemBinder.ItemClickListener by lazy {
        object : WellChosenItemBinder.ItemClickListener {
            override fun onItemClick(item: WellChosenListBean.DataBean.ListBean?) {
                item?.let {
                    ExposureTracker.reportClick(it.album_id, it.id)
                    PlayerDetailActivity.start(this@WellchosenNiceActivity,
                        it.id,
                        it.mid,
                        it.album_id,
                        it.tpl_id,
                        source,
                        "",
                        false,
                        pageName,
                        "allNice")
                }
            }
        }
    }
    /**
     * This single binder is registered with the adapter and later receives the description's icon
     * URL from showList.
     */
    private val listBinder by lazy { WellChosenItemBinder(this, itemClickListener) }

    override fun getContentLayout(): Int {
        return R.layout.activity_wellchosen_nice_layout
    }


    override fun initView(savedInstanceState: Bundle?) {

        var homeSpanSizeLookup = MyGridLayoutManager(this, 2)
        homeSpanSizeLookup.spanSizeLookup = SpanSizeProvider(this)
        // The decoration gets the same items list the adapter shows, with 10dp spacing.
        findViewById<RecyclerView>(R.id.nice_recycleview).addItemDecoration(
            GridSpacingItemDecoration(
                items,
                ListUtils.dpToPx(10f).toInt()))
        findViewById<RecyclerView>(R.id.nice_recycleview).layoutManager = homeSpanSizeLookup
        // The description header is stored as a plain String, so String items are drawn by
        // ClassicDescBinder.
        adapter.register(String::class.java, ClassicDescBinder())
        adapter.register(WellChosenListBean.DataBean.ListBean::class.java, listBinder)
        findViewById<RecyclerView>(R.id.nice_recycleview).adapter = adapter

        findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).i(false)
        findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).a { refreshLayout ->
            nextIndexId = ""
            nextId = ""
            presenter.requestList(nextId, nextIndexId)
        }
        findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).a { refreshLayout ->
            presenter.requestList(nextId, nextIndexId)
        }
        findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).a(CustomerClassicsFooter(this, null, 0))
        findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).a(ClassicsHeader(this))
        findViewById<NavigationBar>(R.id.navigation_bar).setOnBackClickListener {
            backActivity()
        }
    }

    override fun initDate(savedInstanceState: Bundle?) {
        // The first request goes out with both cursors still empty.
        presenter.requestList(nextId, nextIndexId)
    }

    override fun showList(data: WellChosenListBean?) {
        if (data == null) return
        try {
            if (data.data != null) {
                val count: Int
                // Checked before the cursors are replaced. For example, a refresh over 21 shown
                // items records count 21 and then clears the list.
                if (nextId.isEmpty()) {
                    count = items.size
                    items.clear()
                    // The description and icon are added only when the response carries a
                    // description; a missing icon URL becomes an empty string.
                    data.data?.classic_info?.desc?.let {
                        items.add(it)
                        listBinder.setIconUrl(data.data?.classic_info?.icon_info?.url ?: "")
                    }
                } else {
                    count = 0
                }

                val dataBean = data.data
                items.addAll(dataBean.list)
                // If either cursor is null, this throws. The catch then logs it, and the entries
                // already appended on the line above stay in items.
                nextIndexId = data.data?.next_index_id!!
                nextId = data.data?.next_id!!

                // This test uses the cursor just taken from the response, so an empty value means
                // the server offered no further page.
                if (nextId.isEmpty()) {
                    findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).k(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).k(false)
                }

                findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout).c(true)
                if (nextId.isEmpty()) {
                    adapter.notifyItemRangeRemoved(0, count)
                    adapter.notifyItemRangeInserted(0, items.size)
                } else {
                    adapter.notifyDataSetChanged()
                }
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Only the exception's message is logged, not its stack trace.
            xLog.e(logTag, e.message)
        }
    }

    companion object {
        /**
         * 启动页面
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WellchosenNiceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
