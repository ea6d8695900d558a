/*
 * Loads the wallet config into walletConfigData and derives two Boolean LiveData flags from it
 * through OpenStatusMapper, one for recharge and one for withdraw. openFaq reads faq_url from the
 * loaded config. If no config is loaded yet, it only starts a load, so the FAQ page opens on a
 * later call.
 */
package cn.lanvabex.lib.wallet.viewmodel

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.wallet.bean.WalletConfigBean
import cn.lanvabex.lib.wallet.api.WalletApi
import com.talmevo.jsbridge.WebViewBuilder

/**
 * 钱包的config
 */
class WalletConfigViewModel : LiveBaseViewModel() {

    val walletConfigData by lazy { MutableLiveData<WalletConfigBean>() }

    val rechargeEnabled =
        Transformations.map(walletConfigData, OpenStatusMapper.rechargeMapper)

    val withdrawEnabled =
        Transformations.map(walletConfigData, OpenStatusMapper.withdrawMapper)

    /**
     * Mode 0 reads open_recharge and mode 1 reads open_withdraw. The constructor is private, so
     * only the two shared instances exist.
     */
    class OpenStatusMapper private constructor(private val mode: Int) : Function<WalletConfigBean?, Boolean> {

        companion object {
            val rechargeMapper by lazy { OpenStatusMapper(0) }
            val withdrawMapper by lazy { OpenStatusMapper(1) }
        }

        override fun apply(input: WalletConfigBean?): Boolean {
            return when (mode) {
                // A flag is true only when the field equals 1; a null config gives false.
                0 -> input?.open_recharge == 1
                1 -> input?.open_withdraw == 1
                else -> throw NullPointerException()
            }
        }
    }

    fun openFaq(context: Context) {
        val faqUrl = walletConfigData.value?.faq_url
        if (faqUrl != null) {
            WebViewBuilder()
                .from(context)
                .url(faqUrl)
                .title("常见问题")
                .extraBusinessInfo("")
                .build()
        } else {
            loadWalletConfig()
        }
    }

    fun loadWalletConfig() {
        WalletApi.getWalletConfig(object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                walletConfigData.value = (result as WalletConfigBean?)
            }

            // Errors are dropped, and walletConfigData keeps its previous value.
            override fun onError(error: String?) {
            }

        })
    }
}
