/*
 * Builds a JSON HTTP task for the teaching-info URL, typed to GuideNewcomerBean, that sends only
 * the activity id as a parameter.
 */
package app.activity.request

import cn.garbevel.library.net.type.JSONHttpTask
import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean
import app.api2.ApiUrls
import app.net.GuideNewcomerCallback

/**
 * 指导教程请求
 */
class GuideNewcomerRequest(activity_id: String, callback: GuideNewcomerCallback) :
    JSONHttpTask<GuideNewcomerBean>(ApiUrls.teachingInfoUrl, callback) {
    init {
        addParams("activity_id", activity_id)
    }
}
