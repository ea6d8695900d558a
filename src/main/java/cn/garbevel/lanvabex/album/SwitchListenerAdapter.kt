/*
 * Adapts one object to five callback interfaces, picking the receiver by kind and casting target
 * to the type it expects: an Rx consumer, load-more and refresh listeners, a boolean toggle
 * listener and an ExoPlayer DRM session manager provider.
 */
package cn.garbevel.lanvabex.album

import cn.garbevel.lanvabex.album.fragments.RecycleAlbumFragment
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment
import cn.garbevel.lanvabex.discover.activity.DailyNiceListActivity
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity
import cn.garbevel.lanvabex.discover.activity.WellchosenNiceActivity
import cn.garbevel.lanvabex.me.fragments.MyAlbumCollectFragment

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import editor.view.BooleanResultListener
import io.reactivex.functions.Consumer
import refresh.LoadMoreListener
import refresh.PageListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout as RefreshLayout

/**
 * 按 kind 分派到不同目标的 listener 适配器
 * */
class SwitchListenerAdapter(@JvmField val kind: Int, @JvmField val target: Any) :
	Consumer<Any?>, LoadMoreListener, BooleanResultListener, PageListener,
	DrmSessionManagerProvider {
	/**
	 * Kinds 0 and 1 ignore the emitted value and only notify their target; any other kind treats
	 * target as a function and passes the value through.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun accept(t: Any?) {
		when (kind) {
			0 -> {
				VideoEditActivity.handleDraftUpdate(target as VideoEditActivity)
			}
			1 -> {
				PlayerListDetailActivity.onEventReceived(target as PlayerListDetailActivity)
			}
			else -> {
				(target as (Any?) -> Any?).invoke(t)
			}
		}
	}

	/**
	 * Kind 0 loads the next recycle album page; any other kind forwards the layout to
	 * WellchosenNiceActivity.
	 */
	override fun onLoadMore(e: RefreshLayout?) {
		when (kind) {
			0 -> {
				RecycleAlbumFragment.loadMore(target as RecycleAlbumFragment)
			}
			else -> {
				WellchosenNiceActivity.loadNextPage(target as WellchosenNiceActivity, e)
			}
		}
	}

	/**
	 * Only kind 2 reaches DailyNiceListActivity; every other kind, including 0 and 1, refreshes
	 * MyAlbumCollectFragment.
	 */
	override fun onRefresh(e: SmartRefreshLayout?) {
		when (kind) {
			2 -> {
				DailyNiceListActivity.onRefreshTriggered(target as DailyNiceListActivity, e)
			}
			else -> {
				MyAlbumCollectFragment.refreshAlbums(target as MyAlbumCollectFragment)
			}
		}
	}

	/**
	 * Ignores both kind and isExpand, so target must be a TemplateSearchFragment.
	 */
	override fun onToggle(isExpand: Boolean) {
		TemplateSearchFragment.backToAllTagsAndClose(target as TemplateSearchFragment)
	}

	/**
	 * Returns target itself for every media item, so target must be a DrmSessionManager.
	 */
	override fun get(mediaItem: MediaItem): DrmSessionManager {
		return target as DrmSessionManager
	}
}
