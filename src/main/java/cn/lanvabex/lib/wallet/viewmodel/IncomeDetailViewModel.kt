/*
 * Holds the income code to query and loads that income's detail into incomeDetailData. Set
 * incomeCode before calling loadIncomeDetail.
 */
package cn.lanvabex.lib.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.wallet.bean.IncomeDetailBean
import cn.lanvabex.lib.wallet.api.WalletApi

/**
 * 收入详情
 */
open class IncomeDetailViewModel : LiveBaseViewModel () {

    var incomeCode: String? = null


    val incomeDetailData by lazy { MutableLiveData<IncomeDetailBean>() }

    fun loadIncomeDetail() {
        WalletApi.getIncomeDetail(incomeCode, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                incomeDetailData.value = result as IncomeDetailBean?
            }

            // Errors are dropped, so incomeDetailData keeps its previous value.
            override fun onError(error: String?) {
            }
        })
    }
}
