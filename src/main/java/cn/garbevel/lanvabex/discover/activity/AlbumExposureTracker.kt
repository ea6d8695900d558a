/*
 * Sends a one-time "show" tracking event for album items of a RecyclerView as the user scrolls
 * down. Attach callbacks keep the latest attached child and map its adapter position to its album
 * id. Scroll callbacks check that child and, once it is half scrolled up and passes the skip
 * rules, send the event and remember its album id. Nothing is tracked until register() adds both
 * listeners.
 */
package cn.garbevel.lanvabex.discover.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.bean.album.PlayDetailBean
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean
import app.abtest.CollectManager

class AlbumExposureTracker(
    private val recyclerView: RecyclerView,
    private val playerList: List<PlayerListDetailBean.TypePlayerDetail>?,
    private val fromPage: String?,
    private val fromPosition: String?,
    private val sign: String?,
    private val serialId: String?,
    private val shareMode: Boolean
) : RecyclerView.OnChildAttachStateChangeListener {
    private var lastPosition = 0
    private var currentView: View? = null
    /**
     * Maps a position string to an album id; only updateCurrentPosition fills it.
     */
    private var albumIdByPosition = HashMap<String, String>()
    /**
     * Holds the reported album ids, so each album id is sent at most once per tracker.
     */
    private var reportedAids = arrayListOf<String>()
    /**
     * Starts at "0", which never gets a map entry because position 0 is skipped, so early scrolls
     * only refresh the current item.
     */
    private var currentKey = "0"
    private var currentPlayerDetail: PlayDetailBean.PlayerDetail = PlayDetailBean.PlayerDetail()
    /**
     * Only share-mode events use and advance it, so they carry 1, 2, 3 and on.
     */
    private var feedIndex: Int = 1


    override fun onChildViewAttachedToWindow(view: View) {
        try {
            currentView = view
            updateCurrentPosition(view)
        } catch (e: Exception) {
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {

    }

    fun register() {
        recyclerView.addOnChildAttachStateChangeListener(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    reportAlbumShow(dy)
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun reportAlbumShow(dy: Int) {
        // Upward scrolls report nothing; zero and downward scrolls go on.
        if (dy < 0) {
            return
        }
        val currentAid = albumIdByPosition[currentKey]
        // With no album id yet, or one already reported, the current item is re-read from the last
        // attached view and reporting waits for a later scroll.
        if (currentAid.isNullOrBlank() || reportedAids.contains(currentAid)) {
            updateCurrentPosition(currentView)
            return
        }
        val view = currentView ?: return
        val currentViewHeight = view.height
        // Waits until the view's top is at most half its height: with height 400, top 250 returns
        // and top 200 goes on.
        if (view.top > currentViewHeight / 2) {
            return
        }
        //跳过与列表第一项相同的专辑
        playerList?.get(0)?.playerDetail?.album_id?.let {
            if (currentAid == it.toString()) {

                return
            }
        }
        //跳过 rec_type 为 2 的条目
        val rec_type = playerList?.get(lastPosition)?.rec_type
        if (rec_type != null && rec_type == 2) {
            return
        }

        val hashMap: Map<String, Any?>?

        if (shareMode) {
            hashMap = mapOf("type" to "album", "name" to "album",
                            "aid" to currentAid, "sign" to sign,
                            "serial_id" to serialId,
                            "feed_index" to (feedIndex++).toString(),
                            "cid" to currentPlayerDetail.id.toString(),
                            "page" to "dynamicSharePage",
                            "from_page" to fromPage, "from_position" to fromPosition)
        } else {
            hashMap = mapOf("type" to "album", "name" to "album",
                            "aid" to currentAid,
                            "cid" to currentPlayerDetail.id.toString(),
                            "page" to "dynamicSharePage",
                            "from_page" to fromPage, "from_position" to fromPosition)
        }
        CollectManager.sendEvent("show", hashMap, currentPlayerDetail.ab,  false )
        // Skipped items are never added here, so their checks run again on each scroll.
        reportedAids.add(currentAid)
    }

    private fun updateCurrentPosition(view: View?) {
        if (view == null) return
        try {
            val currentPos = recyclerView.layoutManager!!.getPosition(view)
            // Position 0 is never made current, so its item is never reported.
            if (currentPos > 0) {
                currentKey = currentPos.toString()
                lastPosition = currentPos
                this.currentPlayerDetail =
                        playerList?.get(currentPos)?.playerDetail ?: PlayDetailBean.PlayerDetail()
                albumIdByPosition[currentPos.toString()] =
                        currentPlayerDetail.album_id.toString()
            }
        } catch (e: Exception) {
        }
    }
}
