/*
 * Fetches a live's share information and publishes it through shareInfo, wrapped in a LiveEvent.
 * loadShareInfo hands one callback to a ShareArg, whose load picks the request. Errors become a
 * toast, and a result is first passed through fixWxUrl and then posted.
 */
package cn.lanvabex.lib.live.viewmodel

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.bean.ShareInfo
import cn.garbevel.common.cache.CacheManager
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.manage.LiveApi

class LiveShareViewModel : LiveBaseViewModel() {
    /**
     * Created on the first read of shareInfo, through the delegate below.
     */
    private val shareInfoLazy = lazy { MutableLiveData<LiveEvent<ShareInfo>>() }
    val shareInfo by shareInfoLazy

    fun loadShareInfo(shareArg: ShareArg) {
        shareArg.load(object : ResultCallback<ShareInfo> {
            override fun onError(s: String?) {
                // Null or empty messages show nothing.
                if (!TextUtils.isEmpty(s)) {
                    showToast(s!!)
                }
            }

            override fun onSuccess(value: ShareInfo?) {
                // A null result posts nothing.
                value?.apply {
                    fixWxUrl(this)
                    shareInfo.postValue(LiveEvent(this))
                }
            }

            // In dev environments the share link is pointed at another host and its "state" query is replaced
            private fun fixWxUrl(share: ShareInfo) {
                val envInt = CacheManager.getInt("env_dev_key")
                // Any other env value leaves wx_url unchanged.
                if(envInt == 1 || envInt == 2) {
                    val wxUri = Uri.parse(share.wx_url)
                    val wxUriBuilder = Uri.parse(share.wx_url).buildUpon()
                        .authority("wx.share.example")
                        .clearQuery()
                    // getQueryParameter returns only a key's first value, so a=1&a=2 becomes a=1.
                    wxUri.queryParameterNames.forEach {
                        val queryValue: String? = if(it == "state") {
                            "5_1"
                        }else {
                            wxUri.getQueryParameter(it)
                        }
                        wxUriBuilder.appendQueryParameter(it, queryValue)
                    }
                    share.wx_url = wxUriBuilder.build().toString()
                }
            }

        })
    }

    sealed class ShareArg {

        abstract fun load(callback: ResultCallback<ShareInfo>)
        class LiveIdShareArg(private val liveId: String) : ShareArg() {
            override fun load(callback: ResultCallback<ShareInfo>) {
                try {
                    // A liveId that is not a number makes toLong throw, and the catch returns
                    // without calling the callback.
                    LiveApi.getShareInfo(liveId.toLong(), callback)
                } catch (e: Exception) {
                }
            }
        }
    }
}
