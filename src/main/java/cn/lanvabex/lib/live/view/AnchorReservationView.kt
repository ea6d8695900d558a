/*
 * Shows the anchor's reservation list in a RecyclerView inside a SmartRefreshLayout and connects
 * pull-to-refresh and load-more to the view model. A pull down calls onRefresh and a pull up calls
 * onLoadMore, which ask the view model to refresh or load more. Results come back through
 * refreshItems and loadMoreItems, each watched by a ReservationListObserver whose index picks
 * replace (0) or append (1). Both paths change the same items list behind the single adapter and
 * then call notifyDataSetChanged. refreshTrigger lets the view model start a refresh itself
 * through autoRefresh.
 */
package cn.lanvabex.lib.live.view

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityLiveReservationBinding
import cn.lanvabex.lib.arch.LiveBaseView
import cn.lanvabex.lib.live.AnchorReservationActivity
import cn.lanvabex.lib.live.adapter.CommonReservationHolder
import cn.lanvabex.lib.live.adapter.EmptyHintHolder
import cn.lanvabex.lib.live.adapter.FooterHintHolder
import cn.lanvabex.lib.live.adapter.TitleReservationHolder
import cn.lanvabex.lib.live.viewmodel.AnchorReservationViewModel
import cn.garbevel.lanvabex.widget.CustomerClassicsFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Implements both refresh-layout listener interfaces. Their callbacks are onLoadMore() and onRefresh() below.
 */
class AnchorReservationView(
    private val activity: AnchorReservationActivity,
    private val binding: ActivityLiveReservationBinding
) : LiveBaseView(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Created lazily through the activity; the first access happens in init, when the observers
     * are attached.
     */
    private val viewModel by lazy {
        activity.createViewModel(AnchorReservationViewModel::class.java)
    }

    private val items = Items()
    private val adapter = MultiTypeAdapter(items)

    /**
     * Holders for all four ReservationItem kinds are registered before the adapter is set, so any
     * item the observers add can be bound.
     */
    init {
        with(binding.liveEntryRecycleView) {
            addItemDecoration(ReservationItemDecoration(this@AnchorReservationView))
            layoutManager = LinearLayoutManager(activity)
            this@AnchorReservationView.adapter.register(
                AnchorReservationViewModel.ReservationItem.CommonReservation::class.java,
                CommonReservationHolder()
            )
            this@AnchorReservationView.adapter.register(
                AnchorReservationViewModel.ReservationItem.TitleReservation::class.java,
                TitleReservationHolder()
            )
            this@AnchorReservationView.adapter.register(
                AnchorReservationViewModel.ReservationItem.Empty::class.java,
                EmptyHintHolder()
            )
            this@AnchorReservationView.adapter.register(
                AnchorReservationViewModel.ReservationItem.Footer::class.java,
                FooterHintHolder()
            )
            this.adapter = this@AnchorReservationView.adapter
        }

        with(binding.liveEntryRefreshLayout) {
            setOnLoadMoreListener(this@AnchorReservationView)
            setOnRefreshListener(this@AnchorReservationView)
            setRefreshFooter(CustomerClassicsFooter(activity))
            setRefreshHeader(ClassicsHeader(activity))
        }

        with(binding.playerDetailNav) {
            setLeftClickListener(NavBackClickListener(this@AnchorReservationView))
            setWhiteBackIcon()
            setBackgroundResource(android.R.color.white)
            // Sizes the left nav button from dimension resources; requestLayout is needed because
            // changing layoutParams alone does not remeasure the view.
            findViewById<android.widget.ImageView>(R.id.nav_bar_left_btn).apply {
                layoutParams.width =
                    activity.resources.getDimensionPixelSize(R.dimen.live_dp_37)
                layoutParams.height =
                    activity.resources.getDimensionPixelSize(R.dimen.live_dp_48)
                requestLayout()
            }
        }

        viewModel.refreshItems.observe(activity, ReservationListObserver(0, this))
        viewModel.loadMoreItems.observe(activity, ReservationListObserver(1, this))
        // The emitted value is ignored; any emission starts autoRefresh, which leads to onRefresh
        // and viewModel.refresh.
        viewModel.refreshTrigger.observe(activity, Observer {
            binding.liveEntryRefreshLayout.autoRefresh()
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    /**
     * One observer class serves both list streams: index 0 handles refresh results, index 1
     * handles load-more results, and any other index throws.
     */
    class ReservationListObserver(private val index: Int, private val owner: AnchorReservationView) :
        Observer<List<*>> {
        override fun onChanged(t: List<*>?) {
            when (index) {
                0 -> {   // 刷新数据
                    val list = t
                    // Whether fewer than 30 rows came back is passed to finishLoadMore. For
                    // example, 12 rows or a null list (size 0) give true, and 30 rows give false.
                    val isFinish = (list?.size ?: 0) < 30
                    with(owner.binding.liveEntryRefreshLayout) {
                        finishRefresh(true)
                        finishLoadMore(isFinish)
                    }
                    owner.items.apply {
                        // Refresh replaces all rows, so an earlier Empty or Footer row is dropped
                        // here; a null or empty result leaves a single Empty row with the
                        // no-reservations text.
                        clear()
                        if (list.isNullOrEmpty()) {
                            add(
                                AnchorReservationViewModel.ReservationItem.Empty(
                                    owner.activity.getString(
                                        R.string.live_empty_reservations
                                    )
                                )
                            )
                        } else {
                            addAll(list)
                        }
                    }
                    owner.adapter.notifyDataSetChanged()
                }
                1 -> {   // 加载更多
                    val list = t
                    // A null result leaves the list unchanged and only ends the load-more state
                    // below.
                    if (list != null) {
                        // An empty page adds a Footer row with the no-more-data text after the
                        // existing rows; the addAll that follows adds nothing.
                        if (list.isEmpty()) {
                            owner.binding.liveEntryRefreshLayout.finishLoadMore(true)
                            owner.items.add(
                                AnchorReservationViewModel.ReservationItem.Footer(
                                    owner.activity.getString(R.string.live_no_more_data)
                                )
                            )
                        }
                        owner.items.addAll(list)
                        owner.adapter.notifyDataSetChanged()
                    }
                    // Runs for null, empty and non-empty results alike, so every load-more result
                    // ends the loading state.
                    with(owner.binding.liveEntryRefreshLayout) {
                        finishLoadMore(true)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }
}
