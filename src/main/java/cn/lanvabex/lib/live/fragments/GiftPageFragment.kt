/*
 * Shows one page of gifts in a three-column grid, filled from the serializable list passed in the
 * fragment arguments under "intent_key_list". A tap stores the gift in the activity-scoped view
 * model's mSelectedGiftBean. Every page observing that value or mGiftLists then redraws its cells,
 * so getSelectedGift reports the single selection shared by all pages.
 */
package cn.lanvabex.lib.live.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cn.garbevel.live.databinding.FragmentLiveGiftListPageBinding
import cn.lanvabex.lib.arch.ArchViewModels
import cn.lanvabex.lib.arch.BaseFragment
import cn.lanvabex.lib.live.adapter.GiftItemBinder
import cn.lanvabex.lib.live.bean.GiftBean
import cn.lanvabex.lib.live.viewmodel.ViewerGiftDialogViewModel
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class GiftPageFragment : BaseFragment(), GiftItemBinder.GiftClickListener {

    private val items: Items = Items()
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter(items) }
    private var viewModel: ViewerGiftDialogViewModel? = null
    private var gifts: List<GiftBean>? = null

    override fun isCancelable(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater): ViewDataBinding {
        return FragmentLiveGiftListPageBinding.inflate(inflater)
    }

    /**
     * Returns null until initView has looked up the view model, and also when nothing has been
     * chosen yet.
     */
    override fun getSelectedGift(): GiftBean? {
        return viewModel?.mSelectedGiftBean?.value
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a context the view model, gift list and adapter setup are all skipped, so clicks
        // and getSelectedGift do nothing.
        if (context == null) {
            return
        }
        // The view model is looked up against the host activity rather than this fragment, so
        // every gift page in that activity reads and writes the same mSelectedGiftBean.
        viewModel = ArchViewModels.get(requireActivity(), ViewerGiftDialogViewModel::class.java)
        gifts = arguments?.getSerializable("intent_key_list") as ArrayList<GiftBean>?
        val binding = getBinding<FragmentLiveGiftListPageBinding>()
        if (binding != null) {
            binding.liveGiftListRv?.let {
                // The binder receives this fragment twice, and is registered only when the binding
                // and its RecyclerView exist.
                adapter.register(GiftBean::class.java, GiftItemBinder(this, this))
                it.adapter = adapter
                it.layoutManager = GridLayoutManager(context, 3)
            }
        }
        gifts?.let {
            // Items are appended, so they are filled once per initView; a second call on the same
            // instance would list the gifts twice.
            items.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel?.mGiftLists?.observe(this, Observer {
            // Only redraws; the page keeps its own argument list and does not copy the new value
            // of mGiftLists into items.
            adapter.notifyDataSetChanged()
        })
        viewModel?.mSelectedGiftBean?.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
    }


    override fun onGiftClick(view: View?, bean: GiftBean?) {
        // Setting the value fires the observer at the end of initView in every page, so the old
        // highlight clears everywhere.
        viewModel?.mSelectedGiftBean?.value = bean
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
