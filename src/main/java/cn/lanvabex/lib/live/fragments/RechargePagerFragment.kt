/*
 * Shows one page of recharge options in a three-column grid and keeps one selection across the
 * pages. The page number and the options come from the arguments. RechargeViewModel is taken from
 * the parent fragment, so pages under that parent share selectedItem (page, position, bean) and
 * lastSelected. A tap sets clicked to 1 on the new item. The previous item is reset on this page
 * when it is here; when it is on another page, it is published to lastSelected so that page's
 * observer can reset it.
 */
package cn.lanvabex.lib.live.fragments

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cn.garbevel.common.utils.ScreenUtils
import cn.garbevel.live.databinding.FragmentRechargePageLayoutBinding
import cn.lanvabex.lib.arch.ArchViewModels
import cn.lanvabex.lib.arch.BaseFragment
import cn.lanvabex.lib.live.adapter.RechargeOptionBinder
import cn.lanvabex.lib.live.adapter.RechargeOptionBinder.OnOptionClickListener
import cn.lanvabex.lib.live.bean.ItemRechargeOptionsBean
import cn.lanvabex.lib.live.viewmodel.RechargeViewModel
import cn.lanvabex.lib.widget.GridSpacingItemDecoration
import kotlin.Triple
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/** 分页显示充值选项 */

class RechargePagerFragment : BaseFragment(), OnOptionClickListener {

    /**
     * Index of this page, compared with the first element of the selection triples.
     */
    private var pageNum = 0

    /**
     * Backing list handed to the adapter and filled once in initView.
     */
    private var items: Items = Items()

    /**
     * Scoped to the parent fragment, so the selection survives moving between pages; it is null if
     * no activity is attached at first access.
     */
    private val rechargeViewModel: RechargeViewModel? by lazy {
        activity?.let {
            ArchViewModels.of(requireParentFragment(), RechargeViewModel::class.java)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewDataBinding {
        return FragmentRechargePageLayoutBinding.inflate(inflater)
    }

    override fun onDetach() {
        super.onDetach()
        rechargeViewModel?.rechargeOptions?.removeObservers(this)
    }

    override fun initView(bundle: Bundle?) {

        // Falls back to page 0 when the argument is absent.
        this.pageNum = arguments?.getInt("key_page_num") ?: 0

        // The options must be passed under key_list_data; the cast to a non-null list fails
        // without them.
        val listData = arguments?.getSerializable("key_list_data") as ArrayList<ItemRechargeOptionsBean>

        getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.layoutManager =
            GridLayoutManager(activity, 3)

        // The 3 matches the grid's span count; 17 dp and 13 dp are converted to pixels for the
        // spacing.
        getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(activity, 17f),
                ScreenUtils.dip2px(activity, 13f)
            )
        )

        // Turns off item animations, so notifyItemChanged redraws a row without the change
        // animation.
        getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.itemAnimator = null

        // The adapter wraps items itself, so the addAll below is what fills the grid.
        getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.adapter = MultiTypeAdapter(items)

        (getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.adapter as MultiTypeAdapter).register(
            ItemRechargeOptionsBean::class.java, RechargeOptionBinder(this)
        )

        items.addAll(listData)
        (getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.adapter as MultiTypeAdapter).notifyDataSetChanged()
        // Resets the highlight only when the published previous selection belongs to this page;
        // second is its row index.
        rechargeViewModel?.lastSelected?.observe(this, Observer {
            if (pageNum == it.first) {
                (items[it.second] as ItemRechargeOptionsBean).apply {
                    clicked = 0
                }
                (getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.adapter as MultiTypeAdapter?)?.notifyItemChanged(
                    it.second
                )
            }
        })
    }

    /**
     * Example: with (0, 2, bean) selected, tapping row 4 on page 1 marks row 4 there, publishes
     * (0, 2, bean) so page 0 clears row 2, then stores (1, 4, bean).
     */
    override fun onItemClick(position: Int) {

        // A null selection fails this test and takes the else branch. Tapping the selected row
        // again resets it and then sets it, so it stays selected.
        if (rechargeViewModel?.selectedItem?.value?.first == pageNum) {
            (items[rechargeViewModel?.selectedItem?.value?.second!!] as ItemRechargeOptionsBean).apply {
                clicked = 0
            }
            getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.adapter?.notifyItemChanged(
                rechargeViewModel?.selectedItem?.value?.second!!
            )
            (items[position] as ItemRechargeOptionsBean).apply {
                clicked = 1
            }
            getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.adapter?.notifyItemChanged(
                position
            )
        } else {
            (items[position] as ItemRechargeOptionsBean).apply {
                clicked = 1
            }
            getBinding<FragmentRechargePageLayoutBinding>()?.rvItemList?.adapter?.notifyItemChanged(
                position
            )
            // let the page holding the previous selection clear it
            rechargeViewModel?.selectedItem?.value?.let { rechargeViewModel?.lastSelected?.value = it }
        }
        // Stored last, so both branches above still read the previous selection.
        rechargeViewModel?.selectedItem?.value = Triple(
            pageNum, position, items[position] as ItemRechargeOptionsBean
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
