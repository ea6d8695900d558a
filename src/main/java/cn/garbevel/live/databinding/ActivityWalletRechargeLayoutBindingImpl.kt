/*
 * Styles the wallet recharge screen's navigation-bar title and wires the agreement text to a
 * WalletRechargeView. All binding work runs only when bit 0x2 is set, which only invalidateAll
 * does, from the constructor. setItemView marks 0x1, which executeBindings does not test. Clicks
 * pass through a CallbackClickListener with id 1 to _internalCallbackOnClick, which reads
 * mItemView at click time, so a view set later is still used.
 */
package cn.garbevel.live.databinding

import android.graphics.Typeface
import android.text.TextPaint
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.live.R
import cn.garbevel.live.binding.callback.CallbackClickListener
import cn.lanvabex.lib.live.view.WalletRechargeView
import cn.lanvabex.lib.widget.navigation.NavigationBar

/**
 * Passes 0 as the observable count because nothing here is observed, which is why onFieldChange
 * always returns false.
 */
class ActivityWalletRechargeLayoutBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ActivityWalletRechargeLayoutBinding(
    component, view, 0,
    os[1] as NavigationBar?,
    os[5] as RecyclerView?,
    os[2] as TextView?,
    os[3] as TextView?,
    os[4] as TextView?,
    os[6] as TextView?
), CallbackClickListener.ClickCallback {

    private var mDirtyFlags: Long = -0x1
    private val mboundView0: LinearLayout

    /**
     * Id 10 matches the notifyPropertyChanged call in setItemView; any other id is reported as not
     * handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (10 == variableId) {
            setItemView(variable as WalletRechargeView?)
            variableSet = true
        } else {
            variableSet = false
        }
        return variableSet
    }

    constructor(component: DataBindingComponent?, view: View) :
            this(
                component,
                view,
                ViewDataBinding.mapBindings(
                    component,
                    view,
                    7,
                    sIncludes,
                    sViewsWithIds
                )
            )

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // The title state is fixed to false, so the title keeps fake bold on the default typeface
            val titleState: Boolean? = false
            if (titleState != null) {
                if (titleState) {
                    val p1: TextView = nbWalletRechargeTitle.titleView
                    val p: TextPaint = p1.paint
                    p.isFakeBoldText = false
                    val p2: TextView = nbWalletRechargeTitle.titleView
                    p2.typeface = Typeface.DEFAULT_BOLD
                } else {
                    val p3: TextView = nbWalletRechargeTitle.titleView
                    val p5: TextPaint = p3.paint
                    p5.isFakeBoldText = true
                    val p4: TextView = nbWalletRechargeTitle.titleView
                    p4.typeface = Typeface.DEFAULT
                }
            }
            // The listener does not depend on the item view, so attaching it once is enough. A
            // click before setItemView is ignored.
            tvWalletRechargeAgreement.setOnClickListener(mCallback1)
        }
    }

    private val mCallback1: View.OnClickListener?
    override fun hasPendingBindings(): Boolean {
        // Only local bits count, since there is no included layout to consult.
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        /**
         * There are no includes. These four views have no binding expressions, so they are found
         * by id and put into slots 3 to 6, beside the root and the two bound views in slots 0 to
         * 2.
         */
        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.tvWalletRechargeBalance, 3)
            sViewsWithIds.put(R.id.tvWalletRechargePriceTitle, 4)
            sViewsWithIds.put(R.id.rvWalletRechargeList, 5)
            sViewsWithIds.put(R.id.tvWalletRechargeTips, 6)
        }
    }

    override fun onFieldChange(index: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setItemView(itemView: WalletRechargeView?) {
        mItemView = itemView
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(i: Int, p1: View?) {
        val vm = mItemView
        if (vm != null) {
            vm.loadRechargeData()
        }
    }

    /**
     * Tags are cleared so they are free for other use. The callback exists before invalidateAll,
     * so the first pass can attach it.
     */
    init {
        mboundView0 = os[0] as LinearLayout
        mboundView0.tag = null
        this.nbWalletRechargeTitle.tag = null
        this.tvWalletRechargeAgreement.tag = null
        setRootTag(view)
        mCallback1 = CallbackClickListener(this, 1)
        invalidateAll()
    }
}
