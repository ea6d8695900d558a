/*
 * Shows a tab's personal live list in a RecyclerView inside a SmartRefresh layout. Pull-to-refresh
 * and load-more callbacks ask TabListViewModel to reload or load more for tabId. Results come back
 * through listData, which replaces the list, and moreListData, which appends to it; a
 * ListLoadObserver watches each one. Both observers edit the shared items list behind the
 * MultiTypeAdapter and end the layout's refresh or load-more state.
 */
package cn.lanvabex.lib.live.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.live.databinding.FragmentTabListLiveLayoutBinding
import cn.lanvabex.lib.arch.BaseView
import cn.lanvabex.lib.live.adapter.EmptyBinder
import cn.lanvabex.lib.live.adapter.HeaderBinder
import cn.lanvabex.lib.live.adapter.LiveBinder
import cn.lanvabex.lib.live.adapter.LoadingBinder
import cn.lanvabex.lib.live.adapter.SectionBinder
import cn.lanvabex.lib.live.fragments.PersonalLiveFragment
import cn.lanvabex.lib.live.viewmodel.TabListViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PersonalLiveListView(
	private val activity: FragmentActivity,
	private val fragment: PersonalLiveFragment,
	private val binding: FragmentTabListLiveLayoutBinding,
	private val tabId: Long,
	private val fromPage:String
) : BaseView(), OnLoadMoreListener, OnRefreshListener {


	private val viewModel by lazy { fragment.createViewModel(TabListViewModel::class.java) }

	/**
	 * The adapter holds this list, so it is changed in place and followed by notifyDataSetChanged.
	 */
	private var items: Items = Items()
	private var adapter = MultiTypeAdapter(items)

	init {
		binding.fragmentPersonalLiveListView.layoutManager = LinearLayoutManager(activity)

		// Each TabListItem subtype gets its own binder. The header, live and section binders also
		// receive fromPage.
		adapter.register(TabListViewModel.TabListItem.Header::class.java, HeaderBinder(fromPage))
		adapter.register(TabListViewModel.TabListItem.Live::class.java, LiveBinder(activity,fromPage))
		adapter.register(TabListViewModel.TabListItem.Empty::class.java, EmptyBinder(activity))
		adapter.register(TabListViewModel.TabListItem.Section::class.java, SectionBinder(fromPage))
		adapter.register(TabListViewModel.TabListItem.Loading::class.java, LoadingBinder())

		binding.fragmentPersonalLiveListView.adapter = adapter
		binding.fragmentPersonalRefreshView.apply {
			setOnLoadMoreListener(this@PersonalLiveListView)
			setOnRefreshListener(this@PersonalLiveListView)
			setRefreshHeader(ClassicsHeader(activity))
		}

		with(viewModel) {
			listData.observe(activity, ListLoadObserver(0,this@PersonalLiveListView))
			moreListData.observe(activity, ListLoadObserver(1,this@PersonalLiveListView))
			// autoRefresh shows the header and fires onRefresh, so a trigger ends in reload.
			refreshTrigger.observe(activity, {
				binding.fragmentPersonalRefreshView.autoRefresh()
			})
		}

	}

	override fun onLoadMore(refreshLayout: RefreshLayout) {
		// The Long tab id is narrowed to Int for the view model.
		viewModel.loadMore(tabId.toInt())
	}

	override fun onRefresh(refreshLayout: RefreshLayout) {
		viewModel.reload(tabId.toInt())
	}

	companion object {
		// index 0：整页列表结果，index 1：追加列表结果
		private class ListLoadObserver(private val index: Int,private val owner: PersonalLiveListView) : Observer<List<Any?>?> {
			override fun onChanged(it: List<Any?>?) {
				when (index) {
					0 -> {
						owner.binding.fragmentPersonalRefreshView.finishRefresh(true)
						// A first page with fewer than 30 items ends paging, and a null page
						// counts as 0. For example, 12 items turns off load more, while 30 keeps
						// it on.
						owner.binding.fragmentPersonalRefreshView.setNoMoreData(it?.size ?: 0 < 30)
						// Clearing first makes a refresh replace the list. A null or empty page
						// leaves it empty.
						owner.items.clear()
						if (!it.isNullOrEmpty()) {
							owner.items.addAll(it)
						}
						owner.adapter.notifyDataSetChanged()
					}
					1 -> {
						// A null page leaves the items untouched, but finishLoadMore(true) below still runs.
						if (it != null) {
							if (it.isEmpty()) {
								// Only an empty page ends paging here; a short non-empty page
								// still allows another load.
								owner.binding.fragmentPersonalRefreshView.setNoMoreData(true)
							}
							owner.items.addAll(it)
							owner.adapter.notifyDataSetChanged()
						}
						owner.binding.fragmentPersonalRefreshView.finishLoadMore(true)
					}
					else -> throw NullPointerException()
				}
			}
		}				
		
	}

	
}
