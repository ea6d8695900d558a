/*
 * Holds the wallet configuration in LiveData and opens the web pages it names. loadWalletConfig
 * fills walletConfigData through WalletConfigManager. rechargeEnabled and withdrawEnabled are
 * derived from that data and are true only when the matching flag equals 1. Each web-opening
 * method reads its URL from the config currently loaded. When the config or the URL is missing, it
 * starts a load instead of opening a page, so the user has to trigger it again once the data
 * arrives.
 */
package cn.lanvabex.lib.live.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.garbevel.common.arouter.user.UserInfo
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.live.CoinRechargeActivity
import cn.lanvabex.lib.live.base.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.WalletConfigBean
import cn.lanvabex.lib.live.manage.WalletConfigManager
import com.talmevo.jsbridge.WebViewBuilder

class WalletConfigViewModel : LiveBaseViewModel() {
    /**
     * The LiveData is created lazily on first access. The rechargeEnabled and withdrawEnabled
     * initializers touch walletConfigData during construction, so it exists before the maps bind
     * to it.
     */
    private val walletConfigLazy: Lazy<MutableLiveData<WalletConfigBean>> =
        lazy { MutableLiveData<WalletConfigBean>() }

    val walletConfigData: MutableLiveData<WalletConfigBean>
        get() = walletConfigLazy.value

    /**
     * For example, open_recharge of 0, or a null config pushed by a load, maps to false.
     */
    val rechargeEnabled: LiveData<Boolean> = Transformations.map(walletConfigData) { bean ->
        bean != null && bean.open_recharge == 1
    }

    val withdrawEnabled: LiveData<Boolean> = Transformations.map(walletConfigData) { bean ->
        bean != null && bean.open_withdraw == 1
    }

    fun openWithdrawAgreement(context: Context) {
        walletConfigData.value
            ?.withdraw_agreement_url
            ?.let {
                WebViewBuilder().from(context)
                    .url(it)
                    .title("")
                    .extraBusinessInfo("")
                    .build()
                return
            }
        loadWalletConfig()
    }

    fun openBill(context: Context) {
        walletConfigData.value
            ?.bill_url
            ?.let {
                val builder = WebViewBuilder().from(context)
                // The user's token and the user id, as a string, are appended as query parameters.
                // For instance, a bill_url of /bill?a=1 becomes /bill?a=1&token=…&mid=42, with
                // each value URL-encoded by appendQueryParameter.
                val params = arrayOf(
                    "token" to UserInfo.getToken(),
                    "mid" to UserInfo.getUserId().toString()
                )
                val uriBuilder = Uri.parse(it).buildUpon()
                for ((key, value) in params) {
                    uriBuilder.appendQueryParameter(key, value)
                }
                builder.url(uriBuilder.build().toString())
                    .extraBusinessInfo("")
                    .title("我的账单")
                    .extraBusinessInfo("")
                    .build()
                return
            }
        loadWalletConfig()
    }

    fun openRecharge(context: Context) {
        // Recharge does not depend on the loaded config and always opens the recharge screen
        // directly.
        CoinRechargeActivity.starter.start(context)
    }

    fun loadWalletConfig() {
        WalletConfigManager.fetchWalletConfig(object : ResultCallback<WalletConfigBean> {
            override fun onSuccess(data: WalletConfigBean?) {
                // A null result clears the config, which turns both enabled flags false.
                walletConfigData.value = data
            }
            // Failures leave the previous config untouched and show nothing to the user.
            override fun onFailure(message: String?) {

            }
        })
    }

    fun openFaq(context: Context) {
        walletConfigData.value
            ?.faq_url
            ?.let {
                WebViewBuilder().from(context)
                    .url(it)
                    .title("常见问题")
                    .extraBusinessInfo("")
                    .build()
                return
            }
        loadWalletConfig()
    }
}
