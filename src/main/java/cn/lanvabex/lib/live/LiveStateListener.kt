package cn.lanvabex.lib.live

/** What the live player reports about the anchor's stream. */
interface LiveStateListener {
    fun onAnchorLeave()
    fun onAnchorStartPlay()
}
