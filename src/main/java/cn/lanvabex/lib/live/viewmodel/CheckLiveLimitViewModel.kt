/*
 * Asks LiveStateBus whether the live limit is reached and posts the answer to limitResult as a
 * one-shot LiveEvent. The optional callback runs afterwards unless the limit is reached.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.manage.LiveStateBus

class CheckLiveLimitViewModel : LiveBaseViewModel() {

    val limitResult = MutableLiveData<LiveEvent<Boolean>>()

    /**
     * callback runs only after limitResult is set, both on success and on any failure other than a
     * reached limit.
     */
    fun checkLimit(callback: (() -> Unit)? = null) {
        LiveStateBus.checkLiveLimit(object : ResultCallback<Any> {
            override fun onSuccess(data: Any?) {
                limitResult.value = LiveEvent(false)

                callback?.invoke()
            }

            override fun onFailure(errorMessage: String) {
                // Only the error "10191" counts as a reached limit; other errors let the caller go on
                val isLimit = "10191" == errorMessage
                limitResult.value = LiveEvent(isLimit)

                if (!isLimit) {
                    callback?.invoke()
                }
            }
        })
    }
}
