/*
 * Sends analytics events for the activity detail page through CollectManager.trackEvent, with one
 * static method per banner or button that is shown or clicked. Each method builds a fresh map with
 * page fixed to activityDetailPage, a type, a name and the activity id as aid. It then passes the
 * event kind, show or click. An Exception while building or sending is caught and logged with
 * xLog.e under tag a, so it does not reach the caller.
 */
package scroll

import cn.garbevel.common.xlog.xLog

import app.abtest.CollectManager

object ActivityDetailTracker {
    const val defaultCode = 0

    // 轮播图展示
    @JvmStatic
    fun trackBannerShow(activityId: String?) {

        try {
            // Capacity 10 is only an initial size hint, and four entries are put.
            val map = HashMap<String, String>(10)
            map["page"] = "activityDetailPage"
            map["type"] = "banner"
            // A null id renders as text inside the template while aid falls back to empty, so null
            // yields name banner_null and aid "".
            map["name"] = "banner_$activityId"
            map["aid"] = activityId ?: ""

            CollectManager.trackEvent("show", map)

        } catch (e: Exception) {

            // The log line is a per-method prefix followed by the exception's toString.
            xLog.e("a", "onDetailPageBannerShow_$e")

        }

    }


    // 点击热门作品
    @JvmStatic
    fun trackHotWorksClick(activityId: String?) {

        try {
            val map = HashMap<String, String>(10)
            map["page"] = "activityDetailPage"
            map["type"] = "button"
            map["name"] = "hotWorksShowPage"
            map["aid"] = activityId ?: ""

            CollectManager.trackEvent("click", map)

        } catch (e: Exception) {

            xLog.e("a", "onDetailPagehotWorksClick_$e")

        }

    }


    // 点击活动简介
    @JvmStatic
    fun trackIntroduceClick(activityId: String?) {

        try {
            val map = HashMap<String, String>(10)
            map["page"] = "activityDetailPage"
            map["type"] = "button"
            map["name"] = "activeDetail"
            map["aid"] = activityId ?: ""

            CollectManager.trackEvent("click", map)

        } catch (e: Exception) {

            xLog.e("a", "onDetailPageIntroduceClick_$e")

        }

    }


    // 活动简介展示
    @JvmStatic
    fun trackIntroduceShow(activityId: String?) {

        // Introduce show and introduce click build identical maps, so only the event kind passed
        // to trackEvent tells them apart.
        try {
            val map = HashMap<String, String>(10)
            map["page"] = "activityDetailPage"
            map["type"] = "button"
            map["name"] = "activeDetail"
            map["aid"] = activityId ?: ""

            CollectManager.trackEvent("show", map)

        } catch (e: Exception) {

            xLog.e("a", "onDetailPageIntroduceShow_$e")

        }

    }


    // 点击参与活动
    @JvmStatic
    fun trackJoinClick(activityId: String?) {

        try {
            val map = HashMap<String, String>(10)
            map["page"] = "activityDetailPage"
            map["type"] = "button"
            map["name"] = "joinActivity"
            map["aid"] = activityId ?: ""

            CollectManager.trackEvent("click", map)

        } catch (e: Exception) {

            xLog.e("a", "onDetailPageJoinBtnClick_$e")

        }

    }


    // 参与活动展示
    @JvmStatic
    fun trackJoinShow(activityId: String?) {

        try {
            val map = HashMap<String, String>(10)
            map["page"] = "activityDetailPage"
            map["type"] = "button"
            map["name"] = "joinActivity"
            map["aid"] = activityId ?: ""

            // Join show and join click also share one map and differ only by event kind.
            CollectManager.trackEvent("show", map)

        } catch (e: Exception) {

            xLog.e("a", "onDetailPageJoinBtnShow_$e")

        }

    }


    // 点击分享活动
    @JvmStatic
    fun trackShareClick(activityId: String?) {

        try {
            val map = HashMap<String, String>(10)
            map["page"] = "activityDetailPage"
            map["type"] = "button"
            map["name"] = "shareActivity"
            map["aid"] = activityId ?: ""

            // Sharing is tracked as a click only, and no matching show method exists in this
            // object.
            CollectManager.trackEvent("click", map)

        } catch (e: Exception) {

            xLog.e("a", "onDetailPageShareClick_$e")

        }

    }
}
