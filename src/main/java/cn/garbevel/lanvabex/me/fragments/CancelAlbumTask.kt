package cn.garbevel.lanvabex.me.fragments

import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.bean.album.AlbumBean
import cn.garbevel.common.task.LifecycleCallback

/**
 * Stands in for the missing task run after a change to an album was given up: the album as the
 * server now has it replaces its row. The row's index is found off the main thread; when the album
 * is not listed, the list reloads.
 */
internal class CancelAlbumTask(
    private val fragment: AlbumFragment,
    private val result: NetResultWrap<*>
) : LifecycleCallback<Any>() {
    override fun doInBackground(): Any {
        val album = result.data as? AlbumBean.DataBean.ListBean ?: return -1
        for (i in fragment.items.indices) {
            val item = fragment.items[i]
            if (item is AlbumBean.DataBean.ListBean && item.album_id == album.album_id) {
                fragment.items[i] = album
                return i
            }
        }
        return -1
    }

    override fun onResult(result: Any?) {
        val position = result as Int
        if (position < 0) {
            fragment.onRefresh()
        } else {
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
