/*
 * Receives the results of loading and submitting preferences; load errors carry a message, submit
 * failures carry none.
 */
package app.preference.callback

import cn.garbevel.lanvabex.preference.bean.PreferenceBean

/* 偏好回调接口 */
interface PreferenceCallback {
    fun onPreferencesLoaded(items: ArrayList<PreferenceBean.PreferenceItemBean>?)
    fun onLoadError(message: String?)
    fun onSubmitSuccess()
    fun onSubmitFailure()
}
