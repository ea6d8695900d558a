package cn.lanvabex.lib.live.manage

import android.content.Context
import android.content.SharedPreferences

/** The live rooms' own settings file (cover, live duration). */
object LiveSpUtils {
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = context.getSharedPreferences("live_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getPrefs(context)
}
