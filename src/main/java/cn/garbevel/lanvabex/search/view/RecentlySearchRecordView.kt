/*
 * Shows up to six recent search strings in a two-column grid and persists them as a JSON list
 * through Analytics. Construction inflates the layout, binds a MultiTypeAdapter over the records
 * list and loads any stored JSON. addRecord and clearHistory each change records, refresh the
 * adapter and then rewrite the stored JSON, so the screen and storage stay in step.
 */
package cn.garbevel.lanvabex.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager
import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.search.comment.ConstantValue
import com.google.gson.Gson
import app.search.RecentSearchAdapter
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import o3.SpaceItemDecoration
import analytics.Analytics
import app.home.util.ViewUtil2

/*
最近搜索控件
 */
class RecentlySearchRecordView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    //最大搜索记录6条
    private val maxRecords = 6
    /**
     * Caches found child views by id so repeated lookups skip findViewById.
     */
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Backing list shared with the adapter; the newest record sits at index 0.
     */
    private val records: Items = Items()
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(records)
    /**
     * Built on first access, which happens when init registers it for String items.
     */
    private val mRecentSearchAdapter by lazy {
        RecentSearchAdapter(
            context!!, RecordClickListener()
        )
    }
    private val tag = "RecentlySearchRecordView";

    init {
        if (context != null) {
            // Inflated without attaching so that addView below adds it exactly once.
            val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_recently_search_record_view, this, false)
            addView(view)
            val viewContext = getContext()
            if (viewContext != null) {
                val gridLayoutManager = MyGridLayoutManager(viewContext, 2)
                (findChildView(R.id.rv_search_recent) as RecyclerView).layoutManager = gridLayoutManager
                (findChildView(R.id.rv_search_recent) as RecyclerView).addItemDecoration(SpaceItemDecoration(records, ViewUtil2.dpToPx(20f).toInt()))
                //标题赋值
                (findChildView(R.id.tv_history_search_title) as TextView).text = "最近搜索"
                (findChildView(R.id.iv_history_search_delete) as ImageView).setOnClickListener { clearHistory(this) }
                adapter.register(String::class.java, mRecentSearchAdapter)
                (findChildView(R.id.rv_search_recent) as RecyclerView).adapter = adapter
                //获取缓存
                try {
                    // The stored value is a JSON string array; if parsing fails, the error is
                    // logged and the list stays empty.
                    var mRecentlySearchRecord = Analytics.getString(ConstantValue.RECENTLY_SEARCH_RECORD)
                    if (mRecentlySearchRecord != null) {
                        records.addAll(Gson().fromJson<List<String>>(mRecentlySearchRecord, StringListTypeToken().type))
                        adapter.notifyDataSetChanged();
                    }
                } catch (e: Exception) {
                    XngLogger.e(tag, e.toString())
                }
            }
        }
    }

    fun findChildView(id: Int): View? {
        var view = viewCache[id]
        // Only found views are cached, so a missing id is searched again on each call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * 保存recentSearchRecord
     */
    fun addRecord(record: String) {
        // A repeated search moves to the front instead of appearing twice.
        if (records.contains(record)){
            records.remove(record)
        }
        records.add(0, record)
        // Trims from the end: with six records a to f, adding g makes seven, so f is dropped.
        if (records.size > maxRecords) {
            while (records.size > maxRecords) {
                records.remove(records[records.size - 1])
            }
        }
        // Storage is rewritten with the whole current list on every add.
        adapter.notifyDataSetChanged()
        //保存本地
        Analytics.putString(
            ConstantValue.RECENTLY_SEARCH_RECORD,
            Gson().toJson(records)
        )
    }

    /**
     * 清除记录
     */
    fun clearHistory(recentlySearchRecordView: RecentlySearchRecordView) {
        // Clears the given view's list and stores an empty JSON array, so the next load shows
        // nothing.
        recentlySearchRecordView.records.clear()
        recentlySearchRecordView.adapter.notifyDataSetChanged()
        Analytics.putString(
            ConstantValue.RECENTLY_SEARCH_RECORD,
            Gson().toJson(recentlySearchRecordView.records)
        )
    }
}
