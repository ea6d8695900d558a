package cn.garbevel.lanvabex.me.fragments

import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.bean.album.AlbumBean
import cn.garbevel.common.task.LifecycleCallback

/**
 * The task run after a change to an album was given up: the album as the server now has it replaces
 * its row. The row is found and replaced on the main thread; when the album is not listed, the list
 * reloads.
 */
internal class CancelAlbumTask(
    private val fragment: AlbumFragment,
    private val result: NetResultWrap<*>
) : LifecycleCallback<Any>() {
    override fun doInBackground(): Any {
        return result.data as? AlbumBean.DataBean.ListBean ?: -1
    }

    override fun onResult(result: Any?) {
        val album = result as? AlbumBean.DataBean.ListBean
        var position = -1
        if (album != null) {
            for (i in fragment.items.indices) {
                val item = fragment.items[i]
                if (item is AlbumBean.DataBean.ListBean && item.album_id == album.album_id) {
                    position = i
                    break
                }
            }
        }
        if (position < 0 || album == null) {
            fragment.onRefresh()
        } else {
            fragment.items[position] = album
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
