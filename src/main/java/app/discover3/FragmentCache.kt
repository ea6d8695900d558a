/*
 * Keeps one NiceRankingsFragment per position in a singleton map, so repeated requests for the
 * same position return the same instance.
 */
package app.discover3

import android.os.Bundle
import androidx.collection.ArrayMap
import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean
import cn.garbevel.lanvabex.discover.fragments.NiceRankingsFragment
import kotlin.jvm.JvmStatic

object FragmentCache {
    private val fragmentCache = ArrayMap<Int, NiceRankingsFragment>()
    val initialPosition = 0

    /**
     * This returns the live map, not a copy, so callers can remove or replace cached fragments.
     */
    fun getFragmentCache() = fragmentCache

    object FragmentFactory {
        /**
         * Returns the cached fragment for [position], creating and caching it first if absent.
         */
        @JvmStatic
        fun getOrCreateFragment(position: Int, data: NiceRankingsBean.DataBean?): NiceRankingsFragment {
            var fragment: NiceRankingsFragment? = getFragmentCache()[position]
            // Data only counts on the first call for a position. Later calls return the cached
            // fragment with its original arguments, even if data differs or is null.
            if (fragment == null) {
                getFragmentCache()[position] = NiceRankingsFragment().apply {
                    val bundle = Bundle()
                    bundle.putInt("position", position)
                    bundle.putSerializable("data", data)
                    this.arguments = bundle
                }
                fragment = getFragmentCache()[position]!!
            }
            return fragment
        }
    }
}
