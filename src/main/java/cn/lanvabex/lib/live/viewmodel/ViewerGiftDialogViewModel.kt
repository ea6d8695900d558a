/*
 * Holds the state of the viewer's gift dialog. LiveApi fetches the wallet balance and the gift
 * list into LiveData. sendGift checks the selected gift against that balance and the phone
 * binding, then sends one unit. Outcomes the UI should handle once are wrapped in LiveEvent.
 * loadWalletBalance should succeed before sendGift, because a balance that is not yet loaded
 * counts as 0.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.garbevel.common.arouter.user.UserRouter
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.widget.ToastUtil
import cn.lanvabex.lib.arch.ApiCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.GiftBean
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean

/**
 * 送礼物弹窗
 */
internal class ViewerGiftDialogViewModel : LiveBaseViewModel() {

    /**
     * Invoked only after a send succeeds, with the gift that was sent.
     */
    var giftSelectedListener: ((gift: GiftBean) -> Unit?)? = null

    private val mWalletBalanceBean by lazy { MutableLiveData<WalletBalanceBean>() }

    val balanceText: LiveData<String> = Transformations.map(mWalletBalanceBean) {
        // A null balance shows as an empty string rather than 0.
        it?.run { coin_balance.toString() } ?: ""
    }

    val mSelectedGiftBean by lazy { MutableLiveData<GiftBean>() }

    /**
     * Starts as an empty list so observers see a value before loadGiftList returns. A null success
     * payload replaces it with null.
     */
    val mGiftLists by lazy { MutableLiveData<List<GiftBean>>().apply { value = ArrayList() } }

    val eSubmitGiftErrorData by lazy { MutableLiveData<LiveEvent<Pair<Int, String?>>>() }

    val insufficientBalanceEvent = MutableLiveData<LiveEvent<Unit>>()

    val eJumpBindPhoneAty by lazy { MutableLiveData<LiveEvent<Boolean>>() }

    val dismissEvent = MutableLiveData<LiveEvent<Unit>>()

    var liveInfo: LiveInfoBean? = null

    /**
     * 获取钱包余额
     */
    fun loadWalletBalance() {
        LiveApi.getWalletBalance(object : ResultCallback<WalletBalanceBean> {

            override fun onSuccess(data: WalletBalanceBean?) {
                val response = data
                // A null payload is stored as it is, and balanceText shows it as an empty string.
                mWalletBalanceBean.value = response
            }

            override fun onFailure(error: String?) {
                if (!error.isNullOrEmpty()) {
                    ToastUtil.show(error)
                }
            }
        })
    }

    /**
     * 获取礼物列表
     */
    fun loadGiftList() {
        LiveApi.getGiftList(object : ResultCallback<List<GiftBean>> {

            override fun onSuccess(data: List<GiftBean>?) {
                mGiftLists.value = data
            }

            override fun onFailure(error: String?) {
                if (!error.isNullOrEmpty()) {
                    ToastUtil.show(error)
                }
            }
        })
    }

    fun emitDismiss() {
        dismissEvent.value = LiveEvent(Unit)
    }

    fun sendGift() {
        val gift = mSelectedGiftBean.value
        val info = liveInfo
        if (gift != null && info != null) {
            val price = gift.price
            // An unloaded balance counts as 0, so a gift priced 10 raises the insufficient-balance
            // event until loadWalletBalance succeeds.
            val balance = mWalletBalanceBean.value?.coin_balance ?: 0
            if (price > balance) {
                insufficientBalanceEvent.value = LiveEvent(Unit)
                return
            }
            // The balance check runs first, so a user who has no bound phone and too few coins
            // sees only the insufficient-balance event.
            if (!UserRouter.hasBoundPhone()) {
                // 1. 没有绑定手机
                eJumpBindPhoneAty.value = LiveEvent(true)
                return
            }
            // If the live id is not numeric, no request is made and no event is emitted.
            val liveId = info.liveId.toLongOrNull()
            if (liveId != null) {
                // 2、余额充足， 并且已经绑定手机
                LiveApi.sendGift(
                    liveId = liveId,
                    giftId = gift.id,
                    giftNum = 1,
                    anchorMid = info.anchor.mid,
                    object : ApiCallback<Void>() {

                        override fun onSuccess(data: Void?) {
                            giftSelectedListener?.invoke(gift)
                            // Reloading the balance keeps the next price comparison in step with
                            // the coins just spent.
                            loadWalletBalance()
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            eSubmitGiftErrorData.value = LiveEvent(Pair(errorCode, errorMsg))
                        }
                    })
            }
        }
    }
}
