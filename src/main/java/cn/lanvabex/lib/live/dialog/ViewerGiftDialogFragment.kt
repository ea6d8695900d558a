/*
 * A bottom sheet that lets a viewer pick and send gifts in a live room. newInstance puts the
 * room's LiveInfoBean in the arguments, onCreate reads it back, and onViewCreated hands it to an
 * activity-scoped view model, then asks that view model for the gift list. The view model's
 * LiveData drive the gift pager, error toasts and the insufficient-balance and bind-phone dialogs.
 * A chosen gift is passed on to the host activity when that activity implements
 * OnGiftSelectedListener.
 */
package cn.lanvabex.lib.live.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.live.R
import cn.garbevel.live.databinding.DialogLiveGiftBinding
import cn.lanvabex.lib.arch.ArchViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cn.lanvabex.lib.live.adapter.GiftPagerAdapter
import cn.lanvabex.lib.live.bean.GiftBean
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.manage.LiveFollowManager
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.viewmodel.ViewerGiftDialogViewModel
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

/**
 * 观众视角礼物dialog
 */
class ViewerGiftDialogFragment : BottomSheetDialogFragment() {

  private var binding: DialogLiveGiftBinding? = null

  private var adapter: GiftPagerAdapter? = null

  /**
   * Scoped to the activity, so the gift list and wallet state outlive this sheet; first access
   * needs the fragment to be attached, because requireActivity throws otherwise.
   */
  private val mViewModel by lazy {
    ArchViewModels.getActivityViewModel(requireActivity(), ViewerGiftDialogViewModel::class.java)
  }

  /**
   * Set only in onCreate, and only when the arguments hold a LiveInfoBean; onViewCreated reads it
   * unconditionally, so the sheet must be created through newInstance.
   */
  private lateinit var mLiveInfoBean: LiveInfoBean

  /**
   * Non-null only between onAttach and onDetach, and only when the host context implements the
   * interface.
   */
  private var listener: OnGiftSelectedListener? = null

  private val bindPhoneDialog by lazy {
    ConfirmDialog(
      context,
      getString(R.string.live_bind_phone), getString(R.string.live_bind_phone_content)
    ).apply {
      setConfirmButton(getString(R.string.live_go_bind)) { _ -> }
      setCancelButton(getString(R.string.live_wait)) { _ -> }
    }
  }

  /**
   * The recharge tap is reported only for rooms where isOpenGift holds.
   */
  private val insufficientBalanceDialog by lazy {
    ConfirmDialog(
      context,
      getString(R.string.live_insufficient_balance),
      getString(R.string.live_insufficient_balance_content)
    ).apply {
      setConfirmButton(getString(R.string.live_recharge)) { _ ->
        if (mLiveInfoBean.isOpenGift()) {
          LiveStaticUtil.reportTopUp()
        }
      }
      setCancelButton(getString(R.string.live_wait)) { _ -> }
    }
  }

  companion object {

    @JvmStatic
    fun newInstance(liveInfoBean: LiveInfoBean): ViewerGiftDialogFragment {
      val fragment = ViewerGiftDialogFragment()
      val bundle = Bundle()
      bundle.putSerializable("intent_key_live_info", liveInfoBean)
      fragment.arguments = bundle
      return fragment
    }

  }

  interface OnGiftSelectedListener {
    fun onGiftSelected(bean: GiftBean)
  }

  /**
   * Only request code 10001 is handled. RESULT_OK makes the view model send the gift again; any
   * other result shows a bind-failure toast now and a send-failure toast two seconds later.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 10001) {
      when (resultCode == Activity.RESULT_OK) {
        true -> {
          mViewModel.sendGift()
        }
        else -> {
          ToastUtil.show(getString(R.string.live_bind_failed))
          val handler = Handler()
          handler.postDelayed(SendFailRunnable, 2000)
        }
      }
    }
  }

  /**
   * Holds no reference to the fragment and reads its string through the application, so the
   * delayed toast does not depend on the sheet still being attached.
   */
  private object SendFailRunnable : Runnable {
    override fun run() {
      ToastUtil.show(BaseApplication.getApplication().getString(R.string.live_gift_send_fail))
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is OnGiftSelectedListener) {
      listener = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (arguments?.getSerializable("intent_key_live_info") as? LiveInfoBean)?.let {
      mLiveInfoBean = it
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DialogLiveGiftBinding.inflate(inflater)
    return binding?.root
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onResume() {
    super.onResume()
    // The balance is re-read on every resume, not only on the first show.
    mViewModel.loadWalletBalance()
  }

  override fun onStart() {
    super.onStart()
    // Paired with onPageHide in onStop, so LiveFollowManager is told about each stretch when the
    // sheet is visible.
    LiveFollowManager.instance.onPageShow()
  }

  override fun onStop() {
    super.onStop()
    LiveFollowManager.instance.onPageHide()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Layout expressions get the view model, and with this fragment as lifecycle owner they follow
    // its LiveData.
    binding?.vm = mViewModel
    mViewModel.liveInfo = mLiveInfoBean
    binding?.lifecycleOwner = this
    // An empty adapter fills the pager until the list arrives; each later list replaces the
    // adapter rather than updating it.
    adapter = GiftPagerAdapter(childFragmentManager, emptyList()).also {
      binding?.giftPager?.setAdapter(it)
      it.notifyDataSetChanged()
    }
    // The list held before the load below answers (empty at first) is no answer yet.
    val unanswered = mViewModel.mGiftLists.value
    mViewModel.mGiftLists.observe(this, Observer {
      // For example, an initial null is skipped, but an empty list produced by the load passes
      // through and reaches the removal below.
      if (it === unanswered && it.isNullOrEmpty()) return@Observer
      binding?.giftPager?.adapter = GiftPagerAdapter(childFragmentManager, it ?: emptyList())
      // A null or empty answer removes this sheet and tells the user there are no gifts.
      if (mViewModel.mGiftLists.value.isNullOrEmpty()) {
        parentFragmentManager.beginTransaction().remove(this).commit()
        ToastUtil.show(getString(R.string.live_gift_list_empty))
      }
    })
    mViewModel.eSubmitGiftErrorData.observe(this, Observer {
      ToastUtil.show(it.peekContent().second)
    })
    mViewModel.insufficientBalanceEvent.observe(this, Observer {
      // The isShowing check keeps repeated events from reopening the dialog; the show is reported
      // only when the dialog actually opens and isOpenGift is true.
      if (!insufficientBalanceDialog.isShowing) {
        insufficientBalanceDialog.showDialog()
        if (mLiveInfoBean.isOpenGift()) {
          LiveStaticUtil.reportGiftShowRequest()
        }
      }
    })
    // Called by the view model when a gift is chosen: it informs the host if one is attached, then
    // reports the send in every case.
    mViewModel.giftSelectedListener = {
      listener?.onGiftSelected(it)
      LiveStaticUtil.reportGiftSendOut()
    }
    mViewModel.eJumpBindPhoneAty.observe(this, Observer {
      if (!bindPhoneDialog.isShowing) {
        bindPhoneDialog.showDialog()
      }
    })

    // Unlike the dialog's recharge button, this tap is reported with no isOpenGift check.
    binding?.liveGiftBalanceRechargeTv?.setOnClickListener {
      LiveStaticUtil.reportTopUp()
    }

    // Requested last, after every observer above is registered.
    mViewModel.loadGiftList()
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

}
