package cn.lanvabex.lib.live.utils

import androidx.recyclerview.widget.RecyclerView

/** Tells whether a chat list shows its last item, so new messages scroll it only then. */
class ListScrollTracker {
    private var list: RecyclerView? = null

    fun attach(recyclerView: RecyclerView) {
        list = recyclerView
    }

    fun isAtBottom(): Boolean = list?.canScrollVertically(1) != true
}
