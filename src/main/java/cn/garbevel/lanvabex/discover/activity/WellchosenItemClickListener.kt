/*
 * Handles a click on a featured-list item: it sends a click tracking event for the album, then
 * opens the player detail screen for it.
 */
package cn.garbevel.lanvabex.discover.activity

import app.discover.WellChosenNiceItemBinder
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean
import app.abtest.CollectManager

class WellchosenItemClickListener(val activity: WellchosenNiceActivity) :
    WellChosenNiceItemBinder.WellChosenClickListener {
    private val pageName = "concentrationPage"
    override fun onItemClick(bean: WellChosenListBean.DataBean.ListBean?) {

        // A null bean does nothing: it sends no event and opens no screen.
        bean?.let {
            val aid = it.album_id
            val cid = it.id
            try {
                //click
                val click = HashMap<String, String>(10)
                // Every value is sent as a string; aid and cid come from the bean's album_id and
                // id.
                click["page"] = pageName
                click["type"] = "album"
                click["aid"] = aid.toString()
                click["cid"] = cid.toString()
                click["name"] = "featuredList"
                CollectManager.trackEvent("click", click)
            } catch (e: Exception) {
                android.support.v4.media.MediaLogger.error(e, StringBuilder("onWellChosenNiceListItemClick"), "a")
            }
            val mid = it.id
            // Navigation runs even when building or sending the click event threw, since that
            // failure is only logged.
            PlayerDetailActivity.startPlayerSimple(
                mid.toLong(), it.mid.toLong(),
                it.album_id.toLong(), it.tpl_id.toLong(), activity,
                WellchosenNiceActivity.getHeaderUrl(activity), "", pageName, "allNice"
            )
        }
    }

}
