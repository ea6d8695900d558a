/*
 * Derives the withdraw page's button states and amounts from incomeDetailData and the
 * walletConfigData of a separately supplied WalletConfigViewModel. setConfigViewModel must be
 * called before any config-dependent lazy property is first read, because each one dereferences it
 * with !!. Amounts are compared in fen: the input in yuan and free_balance are multiplied by 100,
 * while cash_apply_min and cash_apply_max default to 100 and 100000. withdraw reports success
 * through submitResult.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.live.bean.DataWrapper
import cn.lanvabex.lib.live.manage.LiveManager
import cn.lanvabex.lib.live.utils.combineLatest
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min

class WithdrawViewModel : IncomeDetailViewModel() {

    /**
     * Stays null until setConfigViewModel is called.
     */
    private var walletConfigViewModel: WalletConfigViewModel? = null

    /**
     * 输入提现金额，单位元
     */
    val inputAmount by lazy { MutableLiveData<Double>().apply { value = 0.0 } }

    /**
     * 可提金额
     */
    private val totalCanWithdrawMoney: LiveData<Long> by lazy {
        (incomeDetailData.combineLatest(walletConfigViewModel!!.walletConfigData)
                .map {
                    if (it != null) {
                        // free_balance is converted to fen and truncated, then capped by
                        // cash_apply_max. For example, 12.345 yuan becomes 1234 fen, and min(1234,
                        // 100000) gives 1234.
                        min(it.first?.free_balance?.let { b -> BigDecimal.valueOf(b).multiply(BigDecimal(100)).setScale(0, RoundingMode.DOWN).toLong() } ?: 0L,
                                it.second?.cash_apply_max ?: 100000L)
                    } else {
                        0L
                    }
                } as MediatorLiveData<Long>)
                .apply { value = 0L }
    }

    /**
     * 可提总金额， 例如 1000分，显示10元
     */
    val totalCount: LiveData<String> by lazy {
        (totalCanWithdrawMoney.map {
            if (it != null) {
                // Converts fen back to yuan, floored to two places, so 1234 shows as "12.34".
                BigDecimal(it).divide(BigDecimal(100), 2, RoundingMode.FLOOR).toString()
            } else {
                ""
            }
        } as MediatorLiveData<String>).apply { value = "" }
    }

    /**
     * 页面初始化完成，可以显示UI，用于显示页面loading
     */
    val vbShowUIReady: LiveData<Boolean> by lazy {
        incomeDetailData.combineLatest(walletConfigViewModel!!.walletConfigData)
                .map { it != null }
    }

    /**
     * 确认提现，提现成功后在此赋值
     */
    val submitResult by lazy { MutableLiveData<DataWrapper<Boolean>>() }

    /**
     * 是否启用【全部提现】按钮
     */
    val enableWithdrawAll: LiveData<Boolean> by lazy {
        inputAmount.combineLatest(totalCanWithdrawMoney)
                .map {
                    val a = BigDecimal.valueOf(it.first).multiply(BigDecimal(100))
                    val b = it.second
                    // The input is converted to fen and truncated by toLong, so 12.34 becomes
                    // 1234. The button is disabled only when the input already equals the full
                    // withdrawable amount.
                    if (b == null || a.toLong() != b) {
                        true
                    } else {
                        false
                    }
                }
    }

    /**
     * 是否同意提现协议
     */
    val checkedAgreementData by lazy { MutableLiveData<Boolean>(false) }

    /**
     * 是否启用【确认提现】按钮
     */
    val enableSubmit: LiveData<Boolean> by lazy {
        checkedAgreementData
                .combineLatest(
                        inputAmount
                                .combineLatest(incomeDetailData.combineLatest(walletConfigViewModel!!.walletConfigData))
                )
                .map {

                    val isAgree = it.first
                    // The input and balance are compared in fen as doubles. An input of 0.5
                    // becomes 50, which is below the default minimum of 100, so the button stays
                    // disabled.
                    val inputAmountCount = it.second.first.times(100)
                    val canWithdrawMoney = it.second.second.first?.free_balance?.times(100) ?: 0.0
                    val minWithdrawMoney = it.second.second.second?.cash_apply_min ?: 100L
                    val maxWithdrawMoney = it.second.second.second?.cash_apply_max ?: 100000L

                    // The checks run in order. The agreement is checked first, then a zero
                    // balance, then the configured range, and finally the balance itself.
                    when {
                        !isAgree -> false
                        canWithdrawMoney == 0.0 -> false
                        inputAmountCount < minWithdrawMoney || inputAmountCount > maxWithdrawMoney -> false
                        inputAmountCount > canWithdrawMoney -> false
                        else -> true
                    }
                }
    }

    /**
     * The money value is passed to LiveManager unchanged.
     */
    fun withdraw(money: Long) {
        LiveManager.withdraw(
                withdrawUrl,
                money, object : ResultCallback<Void> {

            override fun onSuccess(t: Void?) {
                // A failed withdrawal leaves submitResult untouched and only shows a non-blank
                // error message as a toast.
                submitResult.value = DataWrapper(true)
            }

            override fun onError(message: String?) {

                if (!message.isNullOrBlank())
                    showToast(message)
            }
        })
    }

    fun setConfigViewModel(configViewModel: WalletConfigViewModel) {
        // The config-dependent lazy properties capture this reference when they are first read.
        walletConfigViewModel = configViewModel
    }
}
