/*
 * Adapts the guide request's network callback to RequestListener2, passing only the inner data
 * bean on success and the error message on failure.
 */
package app.net

import cn.garbevel.common.base.RequestListener2
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean

/**
 * Description: 新手引导接口回调
 */
class GuideNewcomerCallback(private val callback: RequestListener2<GuideNewcomerBean.DataBean>) : NetCallback<GuideNewcomerBean> {

    override fun onFailure(httpTask: HttpTask?, errorMessage: ErrorMessage) {
        callback.onError(errorMessage.message)
    }

    override fun onSuccess(o: GuideNewcomerBean) {
        (o as GuideNewcomerBean).let {
            if (it.isSuccess) {
                // it.data may be null; the listener's onSuccess accepts a nullable bean.
                callback.onSuccess(it.data)
            } else {
                // A response that arrives but is not marked successful still goes to onError, so
                // the listener's error path covers both transport and server-side failures.
                callback.onError("")
            }
        }
    }
}
