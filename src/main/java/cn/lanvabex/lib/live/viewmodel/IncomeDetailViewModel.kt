/*
 * Holds one lazily created LiveData of any type; the class is open for subclasses.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.lanvabex.lib.arch.LiveBaseViewModel

open class IncomeDetailViewModel : LiveBaseViewModel() {

    val incomeDetailData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
}
