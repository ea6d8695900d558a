/*
 * Drives a recharge page: it loads the price options and the account balance, creates an order for
 * a chosen product, and opens the recharge agreement. Each request is sent with runPost, and its
 * callback writes results into LiveData that the page observes. The agreement URL arrives with the
 * options, so openAgreement depends on loadRechargeOptions having succeeded first. Order failures
 * go to refreshEvent and a toast instead of appOrder.
 */
package cn.lanvabex.lib.live.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.AccountBalanceBean
import cn.lanvabex.lib.live.bean.AppOrderBean
import cn.lanvabex.lib.live.bean.ItemRechargeOptionsBean
import cn.lanvabex.lib.live.bean.RechargeOptionsBean
import cn.lanvabex.lib.live.request.AccountBalanceRequest
import cn.lanvabex.lib.live.request.CreateOrderRequest
import cn.lanvabex.lib.live.request.RechargeOptionsRequest
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.talmevo.jsbridge.WebViewBuilder

class RechargeViewModel : LiveBaseViewModel() {
    private val balanceLiveData = MutableLiveData<AccountBalanceBean>()
    /**
     * Each public getter returns the same mutable instance, so observers can also write to it.
     */
    val accountBalance get() = balanceLiveData

    private val lastSelectedLiveData = MutableLiveData<Triple<Int, Int, ItemRechargeOptionsBean>>()
    val lastSelected get() = lastSelectedLiveData

    private val selectedItemLiveData = MutableLiveData<Triple<Int, Int, ItemRechargeOptionsBean>>()
    val selectedItem get() = selectedItemLiveData

    private val optionsLiveData = MutableLiveData<List<ItemRechargeOptionsBean>>()
    val rechargeOptions get() = optionsLiveData

    private val orderLiveData = MutableLiveData<AppOrderBean>()
    val appOrder get() = orderLiveData

    private val agreementUrlLiveData = MutableLiveData<String>()

    val refreshEvent = MutableLiveData<Unit>()

    fun loadRechargeOptions(type: Int?, source: String?) {

        // onFailure in the options and balance requests leaves every LiveData at its previous value.
        RechargeOptionsRequest(type, source, object : NetCallback<Any?> {
            override fun onFailure(httpTask: HttpTask?, errorMessage: ErrorMessage?) {
            }

            override fun onSuccess(o: Any?) {
                (o as NetResultWrap<*>?)?.data?.let { data ->
                    (data as RechargeOptionsBean).let { bean ->
                        bean.list.firstOrNull()?.run { clicked = 1 }
                        // The first option is marked clicked = 1 just before this, so the list
                        // arrives with a default choice. An empty list is published with nothing
                        // marked.
                        rechargeOptions.value = bean.list
                        agreementUrlLiveData.value = bean.pay_agreement_url
                    }

                }

            }
        }).runPost()
    }

    fun loadAccountBalance(type: Int?, source: String?) {
        AccountBalanceRequest(type, source, object : NetCallback<Any?> {
            override fun onFailure(httpTask: HttpTask?, errorMessage: ErrorMessage?) {
            }

            // Only a non-null data field updates the balance.
            override fun onSuccess(o: Any?) {
                (o as NetResultWrap<*>?)?.data?.let { data ->
                    (data as AccountBalanceBean).let { bean ->
                        accountBalance.value = bean
                    }
                }
            }

        }).runPost()
    }

    fun createOrder(type: Int?, source: String?, productId: Int?) {
        CreateOrderRequest(type, source, productId, object : NetCallback<Any?> {
            override fun onFailure(httpTask: HttpTask?, errorMessage: ErrorMessage?) {
                // Failure and a non-success reply share the same three steps: refreshEvent fires,
                // the progress dialog closes and the message is toasted.
                refreshEvent.value = Unit
                ToastProgressDialog.dismissInstance()
                ToastUtil.show(errorMessage?.message)
            }

            override fun onSuccess(o: Any?) {
                val wrap = o as NetResultWrap<*>?
                if (wrap != null && wrap.ret == 1 && wrap.data != null) {
                    // Only ret == 1 with non-null data counts as success, and this path does not
                    // dismiss the progress dialog.
                    appOrder.value = wrap.data as AppOrderBean
                } else {
                    // For example, ret 1 with null data lands here and toasts wrap.msg.
                    refreshEvent.value = Unit
                    ToastProgressDialog.dismissInstance()
                    ToastUtil.show(wrap?.msg)
                }

            }
        }).runPost()
    }

    fun openAgreement(activity: Activity) {
        // Reads the URL that loadRechargeOptions stored, at the moment of the call. Before that
        // request succeeds it is null.
        agreementUrlLiveData.let {
            WebViewBuilder()
                .from(activity)
                .url(agreementUrlLiveData.value)
                .extraBusinessInfo("")
                .title("用户充值协议")
                .extraBusinessInfo("")
                .build()
        }
    }
}
