/*
 * Holds the latest wallet balance fetched through LiveManager and derives display strings and a
 * ready flag from it. fetchBalance stores each successful result in walletBalanceData, and every
 * derived LiveData here re-maps from that single source. A failed fetch leaves the data unchanged
 * and only shows a non-blank error message as a toast.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.live.base.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.WalletBalanceBean
import cn.lanvabex.lib.live.manage.LiveManager

class WalletViewModel : LiveBaseViewModel() {
    val walletBalanceData by lazy { MutableLiveData<WalletBalanceBean>() }

    val glutinousRiceBalance: LiveData<String> by lazy {
        Transformations.map(walletBalanceData) { balance ->
            (balance?.coin_balance ?: 0L).toString()
        }
    }

    val incomeBalance: LiveData<String> by lazy {
        Transformations.map(walletBalanceData) { balance ->
            if (balance != null) {
                // Formats with two decimals in the default locale, so an income_balance of 3.456
                // shows as "3.46".
                String.format("%.2f", balance.income_balance)
            } else {
                ""
            }
        }
    }

    fun fetchBalance() {
        LiveManager.fetchWalletBalance(object : ResultCallback<WalletBalanceBean> {
            override fun onSuccess(t: WalletBalanceBean) {
                // Setting the value here triggers glutinousRiceBalance, incomeBalance and
                // vbShowUIReady to recompute.
                walletBalanceData.value = t
            }

            override fun onError(message: String?) {
                if (!message.isNullOrBlank())
                    showToast(message)
            }

        })
    }

    val vbShowUIReady: LiveData<Boolean> by lazy {
        Transformations.map(walletBalanceData) {
            // Stays false until the first successful fetch, so the page can keep its loading state
            // until then.
            it != null
        }
    }
}
