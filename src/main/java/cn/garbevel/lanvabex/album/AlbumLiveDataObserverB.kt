/*
 * Forwards a LiveData change to a handler picked by caseIndex, casting target per case; indices
 * other than 0–5 are ignored.
 */
package cn.garbevel.lanvabex.album

import androidx.lifecycle.Observer
import cn.garbevel.lanvabex.album.fragments.MaterialFragment
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment

class AlbumLiveDataObserverB<T>(@JvmField val caseIndex: Int, @JvmField val target: Any) : Observer<T> {
    override fun onChanged(value: T) {
        when (caseIndex) {
            0 -> (target as MusicActivity).refresh()
            1 -> (target as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(value)
            2 -> MaterialFragment.showDraftsOrEmpty(target as MaterialFragment)
            3 -> MusicSelectBottomFragment.resetPlaying(target as MusicSelectBottomFragment)
            4 -> TemplateSearchFragment.refreshResults(target as TemplateSearchFragment)
            // The value is inverted, so true calls onHiddenChanged(false); a null value fails the
            // Boolean cast and throws.
            5 -> (target as RecommendFragment).onHiddenChanged(!(value as Boolean))
            else -> {
                // no action for this case
            }
        }
    }
}
