/*
 * Splits the gift list into pages of eight and gives each page fragment its slice as a
 * serializable ArrayList.
 */
package cn.lanvabex.lib.live.adapter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.lanvabex.lib.live.bean.GiftBean
import cn.lanvabex.lib.live.fragments.GiftPageFragment

/** The pages of the gift sheet, eight gifts to a page. */
class GiftPagerAdapter(fm: FragmentManager, gifts: List<GiftBean>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * chunked leaves a short last page: 19 gifts give pages of 8, 8 and 3, and an empty list gives
     * no pages.
     */
    private val pages = gifts.chunked(PAGE_SIZE)

    override fun getCount() = pages.size

    override fun getItem(position: Int) = GiftPageFragment().apply {
        arguments = Bundle().apply { putSerializable("intent_key_list", ArrayList(pages[position])) }
    }

    companion object {
        private const val PAGE_SIZE = 8
    }
}
