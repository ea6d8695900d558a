/*
 * Four @JvmStatic wrappers around LiveApi.post. Each names the bean type for the response, the
 * endpoint path and the request pairs, and wraps the caller's ResultCallback in LiveApi.Result.
 * Java callers can then write WalletApi.getWalletBalance(cb) without going through INSTANCE.
 */
package cn.lanvabex.lib.wallet.api

import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.wallet.bean.IncomeDetailBean
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.wallet.bean.WalletConfigBean

/** The wallet's server calls: balance, settings, one income's detail and a withdrawal. */
object WalletApi {

    /**
     * The callback is typed ResultCallback<in Any>, so it must accept a value of any type; the
     * bean type is given to post, not to the callback.
     */
    @JvmStatic
    fun getWalletBalance(callback: ResultCallback<in Any>) =
        LiveApi.post<WalletBalanceBean>("/v1/wallet/balance", LiveApi.Result(callback))

    @JvmStatic
    fun getWalletConfig(callback: ResultCallback<in Any>) =
        LiveApi.post<WalletConfigBean>("/v1/wallet/config", LiveApi.Result(callback))

    /**
     * incomeCode may be null and is handed to post as the value of the income_code pair unchanged.
     */
    @JvmStatic
    fun getIncomeDetail(incomeCode: String?, callback: ResultCallback<in Any>) =
        LiveApi.post<IncomeDetailBean>("/v1/wallet/income_detail", LiveApi.Result(callback), "income_code" to incomeCode)

    /** Withdraws amount (in cents) of the income. */
    @JvmStatic
    fun withdraw(incomeCode: String?, amount: Long, callback: ResultCallback<in Any>) =
        LiveApi.post<Any>("/v1/wallet/withdraw", LiveApi.Result(callback), "income_code" to incomeCode, "amount" to amount)
}
