package cn.lanvabex.lib.wallet.view

import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import cn.lanvabex.lib.wallet.WithdrawActivity
import cn.lanvabex.lib.wallet.WithdrawSuccessActivity
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWithdrawBinding
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWithdrawSuccessBinding

/** The balance arrived: the wallet lists its incomes. */
class BalanceObserver(private val extension: WalletActivityExtension) : Observer<WalletBalanceBean?> {
    override fun onChanged(value: WalletBalanceBean?) {
        extension.mItems.clear()
        value?.income_detail?.let { extension.mItems.addAll(it) }
        extension.mIncomeAdapter.notifyDataSetChanged()
    }
}

/** The withdraw page's actions: type an amount, agree to the terms, take all, submit; a done withdrawal opens the success page. */
class WithdrawHandler(private val binding: ActivityLiveWithdrawBinding, private val activity: WithdrawActivity) {

    init {
        binding.liveWithdrawInput.liveWithdrawInputEt.doAfterTextChanged { binding.vm?.inputAmount?.value = it?.toString()?.toDoubleOrNull() ?: 0.0 }
        binding.vm?.submitResult?.observe(activity, Observer { event ->
            if (event.getContent() == true) {
                activity.startActivity(Intent(activity, WithdrawSuccessActivity::class.java)
                    .putExtra("intent_key_service_code", binding.vm?.incomeCode))
                activity.finish()
            }
        })
    }

    fun onAgreementCheckedChanged(checked: Boolean) {
        binding.vm?.checkedAgreementData?.value = checked
    }

    fun onWithdrawAllClick() {
        val vm = binding.vm ?: return
        // The field's listener hands the amount on to the view model.
        binding.liveWithdrawInput.liveWithdrawInputEt.setText(vm.totalCount.value)
    }

    fun onCommitClick() {
        val vm = binding.vm ?: return
        vm.withdraw(Math.round((vm.inputAmount.value ?: 0.0) * 100))
    }
}

/** The withdraw success page's back action. */
class WithdrawSuccessHandler(private val binding: ActivityLiveWithdrawSuccessBinding, private val activity: WithdrawSuccessActivity) {
    fun onBackClick() = activity.finish()
}
