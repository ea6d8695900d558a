/*
 * Loads the wallet balance into walletBalanceData and exposes the coin balance, the income balance
 * and a ready flag, each mapped from it.
 */
package cn.lanvabex.lib.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.wallet.api.WalletApi

/**
 * 钱包
 */
class WalletViewModel : LiveBaseViewModel() {

    val walletBalanceData by lazy { MutableLiveData<WalletBalanceBean>() }

    val glutinousRiceBalance by lazy { walletBalanceData.map { it.coin_balance } }

    val incomeBalance by lazy { walletBalanceData.map { it.income_balance } }

    val vbShowUIReady by lazy {
        // Becomes true once a balance bean has been set. Before any load, the mapped LiveData has
        // no value.
        walletBalanceData.map { bean ->
            bean != null
        }
    }

    fun loadBalance() {
        WalletApi.getWalletBalance(object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                walletBalanceData.value = result as WalletBalanceBean
            }

            override fun onError(error: String?) {
                // Failures with a null or blank message stay silent; any other message is shown as
                // a toast.
                if (!error.isNullOrBlank()) {
                    showToast(error)
                }
            }
        })
    }

}
