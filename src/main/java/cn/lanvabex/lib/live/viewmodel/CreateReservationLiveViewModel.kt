/*
 * Sends a CreateReservationRequest for the current user and maps the server reply onto LiveData. A
 * success sets the reservation's live id, and a failed reply raises one of four Unit events chosen
 * by its ret code. A network failure only shows a toast and sets no LiveData, so observers of
 * these events get no signal in that case.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.arouter.user.UserDbUtil
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.AnchorReservation
import cn.lanvabex.lib.live.request.CreateReservationRequest

class CreateReservationLiveViewModel : LiveBaseViewModel() {

    /**
     * Set from the live_id of the reservation passed in, not from the server reply.
     */
    val createdLiveId = MutableLiveData<Long>()

    val errorEvent: MutableLiveData<Unit> = MutableLiveData()
    val conflictEvent: MutableLiveData<Unit> = MutableLiveData()
    val limitEvent: MutableLiveData<Unit> = MutableLiveData()
    val blockedEvent: MutableLiveData<Unit> = MutableLiveData()

    fun createReservation(reservation: AnchorReservation) {
        val uid = UserDbUtil.getUid()
        CreateReservationRequest(uid, reservation,
            object : NetCallback<Any?> {
                override fun onFailure(task: HttpTask, error: ErrorMessage) {
                    showToast("")
                }

                override fun onSuccess(result: Any?) {
                    // Assumes the reply is a NetResultWrap; any other type throws
                    // ClassCastException here.
                    result as NetResultWrap<*>

                    // isSuccess is checked first, so ret codes are only consulted for failed
                    // replies.
                    when {
                        result.isSuccess -> {
                            createdLiveId.value = reservation.live_id
                        }
                        result.ret == 1027 -> {
                            conflictEvent.value = Unit
                        }
                        result.ret == 1028 -> {
                            // 1028 and every unlisted code both raise errorEvent, so observers
                            // cannot tell them apart.
                            errorEvent.value = Unit
                        }
                        result.ret == 1034 -> {
                            limitEvent.value = Unit
                        }
                        result.ret == 1035 -> {
                            blockedEvent.value = Unit
                        }
                        else -> {
                            errorEvent.value = Unit
                        }
                    }
                }
            }).runPost()
    }
}
