/*
 * Collects ShareWindowItems and a Context, then builds and shows a ShareWindow from them.
 * setContext and at least one addItem must come before show; otherwise it throws RuntimeException.
 */
package share

import android.content.Context

import cn.garbevel.common.share.ShareWindow

class ShareWindowBuilder {
    private val items = ArrayList<ShareWindowItem>()
    private var context: Context? = null
    fun addItem(item: ShareWindowItem) {
        items.add(item)
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun show() {
        if (context == null) {
            throw RuntimeException("请传入上下文")
        }
        if (items.isEmpty()) {
            throw RuntimeException("请添加 ShareWindowItem")
        }
        // 调用 show()
        val shareWindow = ShareWindow(context as Context, items)
        // Each call to show builds a new ShareWindow from the same item list.
        shareWindow.show()
    }


}
