/*
 * Drives the withdraw screen, adding a config source and user input to the inherited income-detail
 * loading. Call setWalletConfig before first using any lazy property that reads walletConfig,
 * because they dereference it with !!. The income detail, config, typed amount and agreement
 * checkbox are combined into the withdrawable total, its display text and the enable flags.
 * withdraw submits an amount for incomeCode and posts a one-shot LiveEvent on success.
 */
package cn.lanvabex.lib.wallet.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.arch.livedata.LiveDataCombiner
import cn.lanvabex.lib.wallet.api.WalletApi

/**
 * 提现的viewModel
 */
class WithdrawViewModel : IncomeDetailViewModel() {
    private var walletConfig: WalletConfigViewModel? = null

    val inputAmount by lazy { MutableLiveData<Double>().apply { value = 0.0 } }

    /**
     * 可提现部分
     * 当前收入大于提现手续费时，可提现总额 = 大于提现手续费的部分；
     * 当前收入小于或等于提现手续费时，可提现总额为0；
     */
    private val totalCanWithdrawMoney by lazy {
        (LiveDataCombiner.combine(incomeDetailData, walletConfig!!.walletConfigData)
            .map { pair ->
                val mInfo = pair.first ?: return@map 0L
                val config = pair.second ?: return@map 0L
                // Amounts are in cents. With withdraw_balance 1000, withdraw_min 500 and
                // withdraw_fee 100, the total is 900. If the balance is not above withdraw_min,
                // the total is 0.
                val canWithdraw =
                    if (mInfo.withdraw_balance > config.withdraw_min) mInfo.withdraw_balance - config.withdraw_fee else 0L
                canWithdraw
            } as MediatorLiveData<Long>).apply { value = 0L }
    }

    /**
     * Shows the cents total as yuan with two decimals, so 900 becomes "9.00". It starts as an
     * empty string.
     */
    val totalCount by lazy {
        (totalCanWithdrawMoney.map { money ->
            String.format("%.2f", money / 100.0)
        } as MediatorLiveData<String>).apply { value = "" }
    }

    /**
     * Depends only on the income detail being non-null, not on the config.
     */
    val vbShowUIReady by lazy {
        LiveDataCombiner.combine(
            incomeDetailData,
            walletConfig!!.walletConfigData
        ).map { pair -> pair.first != null }
    }
    val submitResult by lazy { MutableLiveData<LiveEvent<Boolean>>() }

    val enableWithdrawAll by lazy {
        LiveDataCombiner.combine(
            inputAmount,
            totalCanWithdrawMoney
        ).map { pair ->
            val input = pair.first
            val total = pair.second
            // True only when there is a positive withdrawable total and the input (in yuan; the total in cents) differs from it.
            return@map input != null && total != null && checkInputAmount(input) != total && total > 0L
        }
    }

    val checkedAgreementData by lazy { MutableLiveData(false) }

    /**
     * Needs the agreement checked, a loaded config, and an input no larger than the income's
     * withdraw_balance, compared in cents. The income detail must be non-null here because it is
     * read with !!.
     */
    val enableSubmit by lazy {
        LiveDataCombiner.combine(
            checkedAgreementData,
            LiveDataCombiner.combine(
                inputAmount,
                LiveDataCombiner.combine(
                    incomeDetailData,
                    walletConfig!!.walletConfigData
                )
            )
        ).map { data ->
            val max = data.second.second.first!!.withdraw_balance
            return@map data.first == true && checkInputAmount(data.second.first) <= max
                    && data.second.second.second != null
        }
    }

    /**
     * inputAmount is passed to the API as given. Success posts LiveEvent(true) to submitResult,
     * and errors with a message are shown as a toast.
     */
    fun withdraw(inputAmount: Long) {
        WalletApi.withdraw(incomeCode, inputAmount, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                submitResult.value = LiveEvent(true)
            }

            override fun onError(error: String?) {
                if (!error.isNullOrBlank()) {
                    showToast(error)
                }
            }
        })
    }

    /**
     * 设置[WalletConfigViewModel]
     * @param configViewModel WalletConfigViewModel
     */
    fun setWalletConfig(configViewModel: WalletConfigViewModel) {
        this.walletConfig = configViewModel
    }
}

/**
 * 得到输入金额
 * 比如你用户输入的是200.00，那么这里得到的就是20000
 * @param inputValue Double?
 * @return Long
 */
private fun checkInputAmount(inputValue: Double?): Long {
    // Converts a yuan amount to cents by text. For example, 200.0 gives "200" + "00" = 20000, and
    // 12.345 is cut, not rounded, to 1234. A null input is read as "0.00", giving 0.
    val stringBuilder = StringBuilder()
    val strValue =
        if (inputValue != null) inputValue?.toDouble().toString() else "0.00"
    val split = strValue.split(".")
    stringBuilder.append(split[0])
    if (split.size == 2) {
        var decimal = split[1]
        if (decimal.length > 2) {
            decimal = decimal.substring(0, 2)
        } else if (decimal.length == 1) {
            decimal = "${decimal}0"
        }
        stringBuilder.append(decimal)
    } else {
        stringBuilder.append("00")
    }
    return stringBuilder.toString().toLong()
}
