/*
 * Binds the withdraw input screen to a WithdrawViewModel and a WithdrawHandler. Four LiveData
 * fields of the view model (enableSubmit, vbShowUIReady, totalCount, enableWithdrawAll) are
 * watched through registration slots 0 to 3, and a change in one of them sets dirty bit 1, 2, 4 or
 * 8. setVm sets bit 16, setHandler sets bit 32 and invalidateAll sets bit 64. executeBindings
 * re-reads the affected LiveData, moves the observers to the current ones, and updates the enabled
 * state, count text, input hint and visibility. Checkbox and click events go through
 * CheckedCallback and CallbackListener objects tagged with source ids into the _internalCallback
 * methods, which read mHandler at event time.
 */
package cn.lanvabex.lib.wallet.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter
import cn.lanvabex.lib.wallet.BR
import cn.lanvabex.lib.wallet.R
import cn.lanvabex.lib.wallet.generated.callback.CallbackListener
import cn.lanvabex.lib.wallet.generated.callback.CheckedCallback
import cn.lanvabex.lib.wallet.view.WithdrawHandler
import cn.lanvabex.lib.wallet.viewmodel.WithdrawViewModel
import cn.lanvabex.lib.live.widget.FakeBoldText

class LayoutLiveWithdrawInputBindingImpl private constructor(component: DataBindingComponent?, view: View, objs: Array<Any?>) : LayoutLiveWithdrawInputBinding(component, view, 4, objs[6] as CheckBox, objs[4] as TextView, objs[11] as TextView, objs[5] as FakeBoldText, objs[7] as TextView, objs[2] as TextView, objs[8] as FrameLayout, objs[3] as EditText, objs[9] as TextView, objs[10] as TextView), CheckedCallback.Listener, CallbackListener.Listener {
    /**
     * Bits 1, 2, 4 and 8 mean LiveData slots 0 to 3 changed, 16 means the view model was replaced,
     * 32 means the handler was replaced, and 64 means a full refresh; the value is -1 until init
     * calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    private val mboundView1: TextView

    private val mboundView0: ScrollView

    // Listeners
    private val mCallback4: CompoundButton.OnCheckedChangeListener?
    private val mCallback2: View.OnClickListener?
    private val mCallback3: View.OnClickListener?
    init {
        this.liveWithdrawAgreementCb.setTag(null)
        this.liveWithdrawAllTv.setTag(null)
        this.liveWithdrawCommitTv.setTag(null)
        this.liveWithdrawCountTv.setTag(null)
        this.liveWithdrawInputEt.setTag(null)
        this.mboundView0 = objs[0] as ScrollView
        this.mboundView0.setTag(null)
        this.mboundView1 = objs[1] as TextView
        this.mboundView1.setTag(null)
        // The numbers 3, 1 and 2 come back as sourceId in the _internalCallback methods, where the
        // click path uses 1 and 2 to tell the two clickable views apart.
        mCallback4 = CheckedCallback(this, 3)
        mCallback2 = CallbackListener(this, 1)
        mCallback3 = CallbackListener(this, 2)
        setRootTag(view)

        invalidateAll()
    }

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds))

    override fun invalidateAll() {
        // Bit 64 (0x40) is part of every mask in executeBindings, so a full refresh re-reads all
        // fields and reinstalls the listeners and fonts.
        synchronized(this) { mDirtyFlags = 64 }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Only ids 21 and 6 are accepted; any other id returns false.
        if (21 == variableId) {
            setVm(value as WithdrawViewModel?)
        } else if (6 == variableId) {
            setHandler(value as WithdrawHandler?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setVm(Vm: WithdrawViewModel?) {
        mVm = Vm
        synchronized(this) {
            // Bit 16 (0x10) appears in all four LiveData masks (0x51, 0x52, 0x54, 0x58), so a new
            // view model causes every field to be re-read and re-registered.
            mDirtyFlags = mDirtyFlags or 16
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setHandler(Handler: WithdrawHandler?) {
        mHandler = Handler
        synchronized(this) {
            // No mask in executeBindings contains bit 32, so this rebind changes no view; the
            // callbacks pick up the new handler when the next event arrives.
            mDirtyFlags = mDirtyFlags or 32
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot index that executeBindings passes to
        // updateLiveDataRegistration; an unknown slot returns false.
        when (localFieldId) {
            0 -> {
                return onChangeVmEnableSubmit(`object` as LiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeVmVbShowUIReady(`object` as LiveData<Boolean>?, fieldId)
            }
            2 -> {
                return onChangeVmTotalCount(`object` as LiveData<String>?, fieldId)
            }
            3 -> {
                return onChangeVmEnableWithdrawAll(`object` as LiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeVmEnableSubmit(Vm: LiveData<Boolean>?, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all) sets the bit; returning true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    private fun onChangeVmVbShowUIReady(Vm: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
            }
            return true
        }
        return false
    }

    private fun onChangeVmTotalCount(Vm: LiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4
            }
            return true
        }
        return false
    }

    private fun onChangeVmEnableWithdrawAll(Vm: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var booleanVmEnableSubmit = false
        var vmVbShowUIReadyInt1 = 0
        var valueFromVmTotalCount: String? = null
        var booleanVmEnableWithdrawAll = false
        val vm = mVm

        // 0x5f covers bits 1, 2, 4, 8, 16 and 64, so reading the LiveData is skipped when only the
        // handler (bit 32) changed.
        if (dirtyFlags and 0x5fL != 0L) {
            if (dirtyFlags and 0x51L != 0L) {
                var liveDataVmEnableSubmit: LiveData<Boolean>? = null
                if (vm != null) {
                    liveDataVmEnableSubmit = vm.enableSubmit
                }
                // Registering again moves the observer to the current view model's LiveData, or
                // drops it when the view model is null; safeUnbox turns a null value into false,
                // which disables the commit view.
                updateLiveDataRegistration(0, liveDataVmEnableSubmit)
                booleanVmEnableSubmit = ViewDataBinding.safeUnbox(liveDataVmEnableSubmit?.value)
            }

            if (dirtyFlags and 0x52L != 0L) {
                var liveDataVmVbShowUIReady: LiveData<Boolean>? = null
                if (vm != null) {
                    liveDataVmVbShowUIReady = vm.vbShowUIReady
                }
                updateLiveDataRegistration(1, liveDataVmVbShowUIReady)
                val vmVbShowUIReadyBoolean = ViewDataBinding.safeUnbox(liveDataVmVbShowUIReady?.value)

                if (dirtyFlags and 0x52L != 0L) {
                    if (vmVbShowUIReadyBoolean) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }

                // true maps to 0 (View.VISIBLE) and false to 4 (View.INVISIBLE), so hidden views
                // keep their space; a null view model or a null value hides them.
                vmVbShowUIReadyInt1 = if (vmVbShowUIReadyBoolean) 0 else 4
            }

            if (dirtyFlags and 0x54L != 0L) {
                var vmTotalCount: LiveData<String>? = null
                if (vm != null) {
                    vmTotalCount = vm.totalCount
                }
                updateLiveDataRegistration(2, vmTotalCount)
                // A null view model or an unset value leaves the count null.
                valueFromVmTotalCount = vmTotalCount?.value
            }

            if (dirtyFlags and 0x58L != 0L) {
                var liveDataVmEnableWithdrawAll: LiveData<Boolean>? = null
                if (vm != null) {
                    liveDataVmEnableWithdrawAll = vm.enableWithdrawAll
                }
                updateLiveDataRegistration(3, liveDataVmEnableWithdrawAll)
                booleanVmEnableWithdrawAll = ViewDataBinding.safeUnbox(liveDataVmEnableWithdrawAll?.value)
            }

        }

        var vmTotalCountRoot: String? = null
        if (dirtyFlags and 0x54L != 0L) {
            // The hint is built from the live_can_withdraw_s string with the count as its
            // argument, using the same 0x54 mask as the count text.
            vmTotalCountRoot = root.context.getString(R.string.live_can_withdraw_s, valueFromVmTotalCount)
        }

        if (dirtyFlags and 0x40L != 0L) {
            // Listeners and fonts are set only on a full refresh (bit 64), not on view-model
            // changes.
            CompoundButtonBindingAdapter.setListeners(this.liveWithdrawAgreementCb, mCallback4, null)
            this.liveWithdrawAllTv.setOnClickListener(mCallback2)
            this.liveWithdrawCommitTv.setOnClickListener(mCallback3)
            AvatarBindingAdapter.setFont(this.liveWithdrawCountTv, "font/bebas_neue_1.otf")
            AvatarBindingAdapter.setFont(this.mboundView1, "font/bebas_neue_1.otf")
        }

        if (dirtyFlags and 0x58L != 0L) {
            this.liveWithdrawAllTv.isEnabled = booleanVmEnableWithdrawAll
        }

        if (dirtyFlags and 0x51L != 0L) {
            this.liveWithdrawCommitTv.isEnabled = booleanVmEnableSubmit
        }

        if (dirtyFlags and 0x54L != 0L) {
            TextViewBindingAdapter.setText(this.liveWithdrawCountTv, valueFromVmTotalCount)
            // One count value drives both the count text and the input hint.
            this.liveWithdrawInputEt.hint = vmTotalCountRoot
        }

        if (dirtyFlags and 0x52L != 0L) {
            // The count view and the input field always share one visibility value.
            this.liveWithdrawCountTv.visibility = vmVbShowUIReadyInt1
            this.liveWithdrawInputEt.visibility = vmVbShowUIReadyInt1
        }
    }

    // Listener Stub Implementations
    override fun _internalCallbackOnCheckedChanged(sourceId: Int, callbackArg: CompoundButton?, callbackArg1: Boolean) {
        // localize variables for thread safety
        val handler = mHandler
        // The handler is read when the event fires, so one set after binding is still used; a null
        // handler means the event is dropped.
        if (handler != null) {
            handler.onAgreementCheckedChanged(callbackArg1)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // Source id 1 comes from the withdraw-all view (mCallback2) and 2 from the commit view
        // (mCallback3); any other id is ignored.
        when (sourceId) {

            1 -> {
                val handler = mHandler
                if (handler != null) {
                    handler.onWithdrawAllClick()
                }
            }

            2 -> {
                val handler = mHandler

                if (handler!= null) {
                    handler.onCommitClick()
                }
            }
        }
    }

    companion object {
        // Included layouts
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        // Views
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        /**
         * Views that have ids but no expressions get indexes 7 to 11, which match the objs
         * positions the superclass constructor reads.
         */
        init {
            sViewsWithIds?.put(R.id.live_withdraw_count_symbol_tv, 7);
            sViewsWithIds?.put(R.id.live_withdraw_input_container, 8);
            sViewsWithIds?.put(R.id.live_withdraw_input_symbol_tv, 9);
            sViewsWithIds?.put(R.id.live_withdraw_to_wechat_hint_tv, 10);
            sViewsWithIds?.put(R.id.live_withdraw_bottom_hint_tv, 11);


        }
    }
}
