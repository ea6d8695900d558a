/*
 * Forwards each LiveData change to one of eight handlers picked by caseIndex, casting target and,
 * where the handler takes it, the value. Any index other than 0–6 runs the album search branch
 * with value cast to SearchKeyEvent. A target or value of the wrong type throws
 * ClassCastException.
 */
package cn.garbevel.lanvabex.album

import androidx.lifecycle.Observer
import cn.garbevel.common.bean.AutoJump
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment
import cn.garbevel.lanvabex.album.fragments.MaterialFragment
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllFragment
import cn.garbevel.lanvabex.main.MainActivity
import cn.garbevel.lanvabex.search.bean.SearchKeyEvent
import cn.garbevel.lanvabex.search.fragment.AlbumSearchResultFragment
import app.draft2.DraftDataManager
import app.filter.FilterEvent

class AlbumLiveDataObserverC<T>(@JvmField val caseIndex: Int, @JvmField val target: Any) : Observer<T> {
    override fun onChanged(value: T) {
        when (caseIndex) {
            // Case 0 passes the raw value to a one-argument function, so a lambda can be wrapped
            // by this observer.
            0 -> (target as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(value)
            1 -> AlbumMaterialFragment.syncDeletedMedia(target as AlbumMaterialFragment)
            2 -> MaterialFragment.resetAndReload(target as MaterialFragment)
            3 -> MusicSelectBottomFragment.refreshFoldButton(target as MusicSelectBottomFragment)
            // A nullable Boolean is passed through, so a null network status reaches the handler
            // as null.
            4 -> DraftDataManager.onNetworkStatusChanged(target as DraftDataManager, value as Boolean?)
            5 -> TemplateAllFragment.onFilterChangedRefresh(target as TemplateAllFragment, value as FilterEvent)
            6 -> MainActivity.onTemplateSearchClose(target as MainActivity, value as AutoJump)
            else -> AlbumSearchResultFragment.requestVideoSuccess(target as AlbumSearchResultFragment, value as SearchKeyEvent)
        }
    }
}
