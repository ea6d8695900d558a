/*
 * A bottom-sheet top-up screen for live viewers. Observers registered in onCreate turn the view
 * model's answers into pages of recharge packages, the shown coin balance, a WeChat Pay request,
 * and balance refreshes. onViewCreated starts the package load and wires the buttons, and onResume
 * re-reads the balance. Paying starts from the selected package and ends in onRechargeResult,
 * which reports the outcome and hides the loading overlay.
 */
package cn.lanvabex.lib.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import cn.garbevel.common.arouter.user.UserHelper
import cn.garbevel.live.R
import cn.garbevel.live.databinding.DialogViewerRechargeLayoutBinding
import cn.lanvabex.lib.arch.ArchViewModels
import cn.lanvabex.lib.live.bean.ItemRechargeOptionsBean
import cn.lanvabex.lib.live.fragments.RechargePagerFragment
import cn.lanvabex.lib.live.manage.LiveFollowManager
import cn.lanvabex.lib.live.pay.OnRechargeResultListener
import cn.lanvabex.lib.live.pay.PayResultCallback
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.utils.WeChatPayUtils
import cn.lanvabex.lib.live.viewmodel.RechargeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 直播用户充值界面
 */
class ViewerRechargeDialog : BottomSheetDialogFragment(), OnRechargeResultListener {

  private var binding: DialogViewerRechargeLayoutBinding? = null

  /**
   * Fragment-scoped, so the packages, the selection and the order belong to this dialog alone.
   */
  private val mRechargeViewModel by lazy {
    ArchViewModels.getFragmentViewModel(this, RechargeViewModel::class.java)
  }

  /**
   * Replaced on each options answer; the pager adapter reads pages from it by position.
   */
  private var options: ArrayList<ArrayList<ItemRechargeOptionsBean>> = ArrayList()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    // With no activity, none of the observers below are registered; the activity is captured for
    // the pay call.
    val activity = activity ?: return
    mRechargeViewModel?.rechargeOptions?.observe(this, Observer {
      binding?.llLoadingLayout?.visibility = View.INVISIBLE
      // Six packages a page (two rows of three); the first, marked by the view model, starts selected.
      options = it.chunked(6).mapTo(ArrayList()) { page -> ArrayList(page) }
      // For example, 14 packages give pages of 6, 6 and 2 and a count of 3. An empty list leaves
      // the selection as it was.
      if (it.isNotEmpty()) mRechargeViewModel?.selectedItem?.value = Triple(0, 0, it[0])
      // A fresh adapter is built for each answer and resumes only the current page; each page gets
      // its index and its own sublist as arguments.
      binding?.vpRecharge?.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = options.size

        override fun getItem(position: Int): Fragment = RechargePagerFragment().apply {
          arguments = Bundle().apply {
            putInt("key_page_num", position)
            putSerializable("key_list_data", options[position])
          }
        }
      }
    })
    mRechargeViewModel?.accountBalance?.observe(this, Observer {
      binding?.tvRechargeBalance?.text = it.coin_balance.toString()
    })
    // A reply without app details is ignored, so the loading overlay stays up until the user taps
    // it.
    mRechargeViewModel?.appOrder?.observe(this, Observer {
      // The order goes to WeChat Pay as on the recharge page; its answer ends the loading.
      val app = it?.app ?: return@Observer
      WeChatPayUtils.pay(activity, app.appid, app.partner_id, app.prepay_id, app.`package`, app.nonce_str, app.time_stamp, app.sign,
        object : PayResultCallback {
          // Sends pay results through the same handler that the OnRechargeResultListener interface
          // uses.
          override fun onPayResult(i: Int, s: String?) = onRechargeResult(i, s)
        })
    })
    // Each refresh event reloads the balance with the current user's id and token.
    mRechargeViewModel?.refreshEvent?.observe(this, Observer {
      mRechargeViewModel?.loadAccountBalance(UserHelper.getUserId(), UserHelper.getUserToken())
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DialogViewerRechargeLayoutBinding.inflate(inflater)
    return binding!!.root
  }

  /**
   * The observers were registered in onCreate with this fragment as owner and are dropped here.
   */
  override fun onDetach() {
    super.onDetach()
    mRechargeViewModel?.accountBalance?.removeObservers(this)
    mRechargeViewModel?.rechargeOptions?.removeObservers(this)
    mRechargeViewModel?.appOrder?.removeObservers(this)
    mRechargeViewModel?.refreshEvent?.removeObservers(this)
  }

  override fun onResume() {
    super.onResume()
    mRechargeViewModel?.loadAccountBalance(UserHelper.getUserId(), UserHelper.getUserToken())
  }

  override fun onStart() {
    super.onStart()
    LiveFollowManager.instance.onPageShow()
  }

  override fun onStop() {
    super.onStop()
    LiveFollowManager.instance.onPageHide()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Requested once the binding exists, so the options observer can reach the pager and the
    // overlay.
    mRechargeViewModel?.loadRechargeOptions(UserHelper.getUserId(), UserHelper.getUserToken())
    binding?.ivRechargePackUp?.setOnClickListener {
      LiveStaticUtil.reportTopUpCancel()
      dismiss()
    }
    binding?.tvRechargeBtn?.setOnClickListener {
      // Does nothing until a package is selected; otherwise it shows the overlay and orders the
      // selected package's coin_code and amount for the current user.
      mRechargeViewModel?.selectedItem?.value?.let {
        binding?.llLoadingLayout?.visibility = View.VISIBLE
        mRechargeViewModel?.createOrder(UserHelper.getUserId(), it.third.coin_code, it.third.amount)
      }
    }
    binding?.tvRechargeTips2?.setOnClickListener {
      // Ignored when the fragment has no activity.
      mRechargeViewModel?.openAgreement(activity ?: return@setOnClickListener)
    }
    binding?.llLoadingLayout?.setOnClickListener {
      binding?.llLoadingLayout?.visibility = View.INVISIBLE
    }
  }

  /**
   * Codes 0, -1 and -2 report success, failure and an unpaid order; any other code reports
   * nothing, but the overlay is hidden in every case.
   */
  override fun onRechargeResult(type: Int, resultStr: String?) {
    when (type) {
      0 -> LiveStaticUtil.reportTopUpSuccess()
      -1 -> LiveStaticUtil.reportTopUpFail()
      -2 -> LiveStaticUtil.reportOrderNotPay()
    }
    binding?.llLoadingLayout?.visibility = View.INVISIBLE
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
