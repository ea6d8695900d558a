/*
 * Turns raw counts and a timestamp into short display labels for discover items; the functions
 * share no state.
 */
package app.discover.decor

import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.bean.NiceListBean

import java.text.SimpleDateFormat

object CountFormat {
    @JvmStatic
    fun formatCommentCount(commentCount: Long): String {
        return when {
            (commentCount in 1..9999) ->
                commentCount.toString()
            (commentCount >= 10000) -> String.format("%.1f", commentCount / 10000.0) + "万"
            else -> "评论"
        }
    }

    @JvmStatic
    fun formatFavorCount(favor: NiceBean.DataBean.YesterdayBestFeatureBean.FavorBean): String {
        when {
            (favor.total.toLong() in 1..9999) -> return favor.total.toString()
            favor.total.toLong() >= 10000 -> return String.format("%.1f", favor.total.toLong() / 10000.0) + "万"
            else -> return "点赞"
        }
    }

    @JvmStatic
    fun formatListFavorCount(favor: NiceListBean.DataBean.ListBean.FavorBean?): String {
        if (favor != null) {
            when {
                (favor.total.toLong() in 1..9999) -> return favor.total.toString()
                favor.total.toLong() >= 10000 -> return String.format("%.1f", favor.total.toLong() / 10000.0) + "万"
            }
        }
        return "点赞"
    }

    @JvmStatic
    fun formatBestDate(timestamp: Long): String {
        // The timestamp is read as epoch milliseconds and formatted in the default time zone.
        val sdf = SimpleDateFormat("MM月dd日")
        return sdf.format(timestamp) + "最佳"
    }

    @JvmStatic
    fun formatPlayCount(playCount: Long): String {
        // Counts up to 99999 print in full, so the capped label starts at 100000; for example,
        // 150000 gives "10万+次播放".
        return when {
            (playCount in 1..99999) -> "$playCount" + "次播放"
            (playCount >= 10000) -> "10万+次播放"
            else -> "0次播放"
        }
    }
}
