/*
 * Forwards each LiveData change to one of seven handlers picked by caseIndex. Target, and for some
 * cases the value, is cast to the type that case needs. Any index other than 0–5 runs the search
 * branch, which casts value to SearchKeyEvent.
 */
package cn.garbevel.lanvabex.album

import androidx.lifecycle.Observer
import cn.garbevel.lanvabex.album.fragments.MaterialFragment
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment
import cn.garbevel.lanvabex.discover.fragments.FollowFragment
import cn.garbevel.lanvabex.main.MainActivity
import cn.garbevel.lanvabex.search.bean.SearchKeyEvent
import cn.garbevel.lanvabex.search.fragment.SearchResultFragment

class AlbumLiveDataObserverA<T>(@JvmField val caseIndex: Int, @JvmField val target: Any) : Observer<T> {
    override fun onChanged(value: T) {
        when (caseIndex) {
            0 -> (target as MusicActivity).refresh()
            // Case 1 treats target as a one-argument function and passes it the raw value, so a
            // plain lambda can be wrapped by this observer.
            1 -> (target as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(value)
            2 -> MaterialFragment.refreshPhotoState(target as MaterialFragment, value as Boolean?)
            3 -> MusicSelectBottomFragment.hideFoldButtons(target as MusicSelectBottomFragment)
            4 -> FollowFragment.pauseIfHidden(target as FollowFragment, value as Boolean?)
            5 -> MainActivity.initData(target as MainActivity, value as Boolean?)
            else -> SearchResultFragment.search(target as SearchResultFragment, value as SearchKeyEvent)
        }
    }
}
