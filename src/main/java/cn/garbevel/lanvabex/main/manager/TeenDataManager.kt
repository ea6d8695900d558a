/*
 * Keeps teen-mode state for each logged-in user id as a JSON TeenModeBean under
 * key_teen_mode_<mid> in the TEEN_MODULE_NAME store. The password is kept under its own per-user
 * key. Every method reads the id first and returns a default, or does nothing, when the id is zero
 * or negative. Daily usage counts only for the day string saved with it, so on a new day it reads
 * as zero until saveUsedDuration writes again.
 */
package cn.garbevel.lanvabex.main.manager

import app.account.UserSession
import cn.garbevel.lanvabex.main.bean.TeenModeBean
import cn.lanvabex.lib.collect.utils.JsonUtils
import analytics.Analytics
import java.text.SimpleDateFormat
import java.util.Date

class TeenDataManager private constructor() {

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Created lazily on first access; the private constructor leaves this as the only way to
         * get an instance.
         */
        val instance: TeenDataManager by lazy { TeenDataManager() }
    }

    /**
     * 本地记录是否青少年模式 true-青少年模式
     */
    fun isTeenMode(): Boolean {
        val mid = UserSession.getMid()
        if (mid <= 0) {
            return false
        }
        val localInfo = Analytics.decodeString("TEEN_MODULE_NAME", "key_teen_mode_${mid}")
        // If no bean comes back, or its mode is null, the result is false.
        val teenBean = JsonUtils.fromJsonToBean(localInfo, TeenModeBean::class.java)
        return teenBean?.mode ?: false
    }

    //设置青少年模式本地记录
    fun setTeenMode(mode: Boolean) {
        val mid = UserSession.getMid()
        if (mid <= 0) {
            return
        }
        val key = "key_teen_mode_${mid}"
        val localInfo = Analytics.decodeString("TEEN_MODULE_NAME", key)
        val teenBean = JsonUtils.fromJsonToBean(localInfo, TeenModeBean::class.java)
        // Keeps the stored date and duration and replaces only the flag; with no stored record, a
        // new bean with duration 0 is written.
        val bean = teenBean ?: TeenModeBean()
        bean.mode = mode
        val toJson = JsonUtils.toJson(bean)
        Analytics.encode("TEEN_MODULE_NAME", key, toJson)
    }

    //设置青少年模式密码，TeenModeSwitchActivity 按 TEEN_MODULE_PWD_<mid> 读取
    fun setPassword(password: String) {
        val mid = UserSession.getMid()
        if (mid <= 0) {
            return
        }
        // Written with putString under its own key, outside the JSON record that the other methods
        // share.
        Analytics.putString("TEEN_MODULE_PWD_" + mid, password)
    }

    /**
     * 当天使用时长
     */
    fun getTodayDuration(): Long {
        val mid = UserSession.getMid()
        if (mid <= 0) {
            return 0
        }
        val localInfo = Analytics.decodeString("TEEN_MODULE_NAME", "key_teen_mode_${mid}")
        val teenBean = JsonUtils.fromJsonToBean(localInfo, TeenModeBean::class.java)
        val dateTime = teenBean?.date
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        val format: String = sdf.format(Date(System.currentTimeMillis()))
        // A stored date from another day, or a null date, returns 0; this is how the daily count
        // resets.
        if (dateTime != format) {
            return 0
        }
        return teenBean?.duration ?: 0
    }

    /**
     * 设置当天使用的时长
     */
    fun saveUsedDuration(second: Long) {
        val mid = UserSession.getMid()
        if (mid <= 0) {
            return
        }
        val key = "key_teen_mode_${mid}"
        val localInfo = Analytics.decodeString("TEEN_MODULE_NAME", key)
        val teenBean = JsonUtils.fromJsonToBean(localInfo, TeenModeBean::class.java)
        // Writes only when a record exists and has mode true, so no usage is stored while teen
        // mode is off. The date is set to today so that getTodayDuration accepts the value.
        if (teenBean != null && teenBean.mode == true) {
            val sdf = SimpleDateFormat("yyyy年MM月dd日")
            val format: String = sdf.format(Date(System.currentTimeMillis()))
            teenBean.date = format
            teenBean.duration = second
            val toJson = JsonUtils.toJson(teenBean)
            Analytics.encode("TEEN_MODULE_NAME", key, toJson)
        }
    }
}
