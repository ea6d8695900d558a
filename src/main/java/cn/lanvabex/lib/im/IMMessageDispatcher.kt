/*
 * Base for per-conversation message handlers. Subclasses override dispatch, which does nothing
 * here, and decode JSON through fromJson2 with one lazily created Gson.
 */
package cn.lanvabex.lib.im

import com.google.gson.Gson

abstract class IMMessageDispatcher(private val conversationId:String) {
    private val gson:Gson by lazy {
        Gson()
    }

    protected fun <T> fromJson2(contentJson:String,clazz:Class<T>):T {
        return gson.fromJson(contentJson, clazz)
    }
    fun getConversationId() = conversationId
    open fun dispatch(type:Int,contentJson:String) {

    }
}
