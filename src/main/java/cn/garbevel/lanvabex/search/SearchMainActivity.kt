/*
 * Hosts the search page: a home view with hot words and a banner loaded by the presenter, plus a
 * SearchResultFragment that is added once and then shown or hidden. The search button, keyboard
 * actions, hot-word taps and recent-record events all end in performSearch, which records the key,
 * hides the keyboard, shows the results and posts the key on the "global_search_key" channel.
 * showSearchHome reverses this. The listener classes call back into this activity for pageName,
 * views and these methods.
 */
package cn.garbevel.lanvabex.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.search.SearchHotAdapter
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.adapter.ActivityBannerAdapter
import cn.garbevel.lanvabex.search.bean.SearchInfoBean
import cn.garbevel.lanvabex.search.bean.SearchKeyEvent
import cn.garbevel.lanvabex.search.constant.LIVE_EVENT_KEY
import cn.garbevel.lanvabex.search.fragment.SearchResultFragment
import cn.garbevel.lanvabex.widget.RoundLinesBannerIndicator
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.config.IndicatorConfig
import contract.SearchInfoCallback
import kotlinx.android.synthetic.main.activity_search_main.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import search.presenter.SearchPresenter
import track.TrackUtils
import app.home.util.ViewUtil2

@Route(path = "/search/search_main_act")
class SearchMainActivity : BaseActivity(), SearchInfoCallback {
    /**
     * Created in initView and null before it; the ?.run guards in performSearch and showSearchHome
     * depend on that.
     */
    private var searchResultFragment: SearchResultFragment? = null

    private var adapter: MultiTypeAdapter = MultiTypeAdapter(Items())

    /**
     * Page name passed to the tracking calls made by this activity and its listeners.
     */
    internal val pageName = "searchPage"

    private val presenter by lazy {
        SearchPresenter(this)
    }

    val hotSearchCallback: SearchHotAdapter.HotClickListener by lazy {
        HotSearchClickListener(this)
    }

    private val hotSearchHolder by lazy {
        SearchHotAdapter(this, hotSearchCallback)
    }

    private val searchCallback by lazy {
        RecentSearchObserver(this)
    }

    private val keyWatcher by lazy {
        SearchTextWatcher(this)
    }


    /**
     * Limit enforced by SearchTextWatcher, which cuts longer input down to its first 26
     * characters.
     */
    val maxKeywordLength = 26

    companion object {

        const val INITIAL_VALUE = 0

        /** The key word's clear button (also common.widget.ActionClickListener's default arm). */
        @JvmStatic
        fun clearRecentSearch(activity: SearchMainActivity) {
            TrackUtils.trackClick(activity.pageName, "button", "clear_search _recent")
            activity.et_search_key.setText("")
            activity.showSearchHome()
        }
    }

    /**
     * A null config or null data leaves the page untouched. Blank labels fall back to fixed
     * default text, and each title is hidden when its list is null or empty.
     */
    override fun onSearchInfoLoaded(config: SearchInfoBean?) {
        config?.data?.let {
            tv_hot_search_title.text = if (it.hot_words_label.isNullOrEmpty()) "热门搜索" else (it.hot_words_label)
            tv_hot_search_title.visibility = if (it.hot_words?.isNullOrEmpty() == false) View.VISIBLE else View.GONE

            it.hot_words?.let { hotList ->
                adapter.items = ArrayList(hotList.filter { data -> !data.isNullOrEmpty() })
                adapter.notifyDataSetChanged()
            }

            tv_title_participation.visibility = if (it.banner?.isNullOrEmpty() == false) View.VISIBLE else View.GONE
            tv_title_participation.text = if (it.banner_label.isNullOrEmpty()) "邀您参与" else (it.banner_label)

            banner.setAdapter(ActivityBannerAdapter(it.banner))
            banner.setIndicator(RoundLinesBannerIndicator(BaseApplication.getInstance(), null))
            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            banner.setIndicatorSelectedWidth(ViewUtil2.dpToPx(16f).toInt())
            banner.setIndicatorNormalWidth(ViewUtil2.dpToPx(5f).toInt())
            banner.setIndicatorSpace(ViewUtil2.dpToPx(7f).toInt())
            banner.setOnBannerListener(BannerClickListener(this))
            banner.addOnPageChangeListener(BannerPageListener(it.banner, this))
        }
    }

    override fun getLayoutId() = R.layout.activity_search_main

    override fun initView(savedInstanceState: Bundle?) {
        navigation_bar.setLeftClickListener {
            onBackPressed()
        }
        rv_search_hot.layoutManager = MyLinearLayoutManager(this)
        tv_hot_search_title.text = "热门搜索"
        adapter.register(String::class.java, hotSearchHolder)
        rv_search_hot.adapter = adapter
        tv_search_btn.setOnClickListener {
            TrackUtils.trackClick(pageName, "button", "search")
            performSearch()
        }
        rl_key_word_clear.setOnClickListener { clearRecentSearch(this) }
        rl_key_word_clear.visibility = View.GONE
        // Observing with this activity as lifecycle owner ties the recent-record observer to the
        // activity's lifecycle.
        LiveEventBus.get<Any>(LIVE_EVENT_KEY.RECENTLY_SEARCH_RECORD_KEY).observe(this, searchCallback)
        et_search_key.addTextChangedListener(keyWatcher)
        et_search_key.setOnEditorActionListener(SearchEditorActionListener(this))
        searchResultFragment = SearchResultFragment().apply {
            arguments = Bundle().apply {
                putString("", "")
            }
        }
        // The fragment is added once here; later calls only show or hide it, and
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.fl_content, searchResultFragment!!, "SearchResultFragment").commitAllowingStateLoss()
        showSearchHome()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The presenter is built with this activity, which implements SearchInfoCallback;
        // onSearchInfoLoaded receives the result.
        presenter.loadSearchInfo()

    }

    internal fun setSearchKey(key: String) {
        et_search_key.setText(key)
    }

    /**
     * Whitespace-only input counts as empty and only shows a toast; otherwise the trimmed key, for
     * example "  cat " becoming "cat", is added to the recent records and posted for the results.
     */
    internal fun performSearch() {
        val key = et_search_key.text.toString().trim()
        if (key.isEmpty()) {
            ToastUtils2.showShortToast("请输入搜索关键词")
        } else {
            trimTextInput()?.also {
                view_recently_search_record.addRecord(it)
            }
            (et_search_key.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(et_search_key.windowToken, 0)
            rl_search_paratent.requestFocus()
            searchResultFragment?.run {
                supportFragmentManager.beginTransaction().show(searchResultFragment!!).commitAllowingStateLoss()
            }
            rl_search_page.visibility = View.GONE
            LiveEventBus.get<Any>("global_search_key").post(SearchKeyEvent(trimTextInput()))
        }
    }

    /**
     * Read again after the empty check in performSearch, so the value it returns there is
     * non-empty.
     */
    private fun trimTextInput() = et_search_key.text.toString().trim()

    /**
     * Also called by SearchTextWatcher whenever the trimmed box becomes empty; it posts an empty
     * SearchKeyEvent on the shared channel.
     */
    internal fun showSearchHome() {
        searchResultFragment?.run {
            supportFragmentManager.beginTransaction().hide(searchResultFragment!!).commitAllowingStateLoss()
        }
        rl_search_page.visibility = View.VISIBLE
        LiveEventBus.get<Any>("global_search_key").post(SearchKeyEvent(""))
    }


}
