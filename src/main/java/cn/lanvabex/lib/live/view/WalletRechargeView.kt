/*
 * Controller for the coin recharge screen: init wires a list of recharge options, observes
 * balance, option and order data from the view model, then requests the options. Tapping an option
 * shows a progress toast and asks for an order. The returned order goes to WeChat pay with this as
 * the callback, and onPayResult reports the outcome and closes the toast.
 */
package cn.lanvabex.lib.live.view

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.common.arouter.user.UserRouter
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityWalletRechargeLayoutBinding
import cn.lanvabex.lib.live.CoinRechargeActivity
import cn.lanvabex.lib.live.adapter.RechargeOptionsViewBinder
import cn.lanvabex.lib.live.bean.AccountBalanceBean
import cn.lanvabex.lib.live.bean.AppOrderBean
import cn.lanvabex.lib.live.bean.ItemRechargeOptionsBean
import cn.lanvabex.lib.live.pay.PayResultCallback
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.utils.WeChatPayUtils
import cn.lanvabex.lib.live.viewmodel.RechargeViewModel
import cn.lanvabex.lib.live.widget.ListDividerDecoration
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class WalletRechargeView(val binding: ActivityWalletRechargeLayoutBinding, val activity: CoinRechargeActivity)
    : RechargeOptionsViewBinder.OnRechargeOptionClickListener,
        PayResultCallback {

    private val mAdapter by lazy { MultiTypeAdapter() }
    /**
     * The same list is handed to the adapter in init, so changes to it show up after a notify
     * call.
     */
    private val mItems by lazy { Items() }
    private val mWalletRechargeViewModel: RechargeViewModel by lazy { activity.createViewModel(RechargeViewModel::class.java) }
    /**
     * Only forwards the activity to the view model's openAgreement.
     */
    fun loadRechargeData(){
        mWalletRechargeViewModel.openAgreement(activity)
    }

    /**
     * A null bean sends a null code and amount to createOrder; the progress toast stays up until
     * onPayResult dismisses it.
     */
    override fun onRechargeOptionClick(bean: ItemRechargeOptionsBean?) {
        ToastProgressDialog.show(activity, activity.resources.getString(R.string.live_recharge_wechat_loading), true)
        mWalletRechargeViewModel.createOrder(UserRouter.getUserId(),bean?.coin_code,bean?.amount)
    }

    init {
        binding.rvWalletRechargeList.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = mAdapter
            // The binder is registered before any items arrive so option beans have a view type;
            // it calls back into this class on clicks.
            mAdapter.register(ItemRechargeOptionsBean::class.java, RechargeOptionsViewBinder(this))
            mAdapter.setItems(mItems)
            it.addItemDecoration(ListDividerDecoration(activity, 1).apply {
                setDrawable(activity.resources.getDrawable(R.drawable.shape_live_income_decoration))
            })
        }

        mWalletRechargeViewModel.accountBalance.observe(activity, Observer {
            // A value of any other type makes this cast throw.
            val bean = it as AccountBalanceBean
            binding.tvWalletRechargeBalance.text = "${bean.coin_balance}"
        })
        mWalletRechargeViewModel.rechargeOptions.observe(activity, Observer {
            @Suppress("UNCHECKED_CAST") val list = it as List<ItemRechargeOptionsBean>
            // New options are appended to the existing items rather than replacing them, so each
            // emission grows the list before the full refresh.
            mItems.addAll(list)
            mAdapter.notifyDataSetChanged()
        })
        mWalletRechargeViewModel.appOrder.observe(activity, Observer {
            // A null order is ignored and no payment is started.
            val bean = it as AppOrderBean?
            bean?:return@Observer
            WeChatPayUtils.pay(activity, bean.app.appid, bean.app.partner_id, bean.app.prepay_id, bean.app.`package`, bean.app.nonce_str, bean.app.time_stamp, bean.app.sign,this)
        })

        mWalletRechargeViewModel.loadRechargeOptions(UserRouter.getUserId(), UserRouter.getToken())
        binding.nbWalletRechargeTitle.setLeftClickListener(View.OnClickListener {
            activity.finish()
        })
    }
    override fun onPayResult(i: Int, s: String?) {// 0 成功  -1错误  -2 取消
        // Codes outside these three are not reported, but the progress toast is still dismissed.
        when {
            i==0 -> LiveStaticUtil.reportTopUpSuccess()
            i==-1 -> LiveStaticUtil.reportTopUpFail()
            i==-2 -> LiveStaticUtil.reportOrderNotPay()
            else -> {}
        }
        ToastProgressDialog.dismissInstance()
    }

}
