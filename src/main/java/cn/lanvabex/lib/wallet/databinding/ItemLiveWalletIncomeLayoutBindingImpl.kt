/*
 * Binds one income row so that an income item's value, formatted to two decimals, and its name
 * appear in two TextViews. setIncomeDetail stores the item, sets dirty bit 1 and requests a
 * rebind, while invalidateAll sets bit 2 so that the next pass also applies the font.
 * executeBindings takes a snapshot of the flags and clears them under the lock, then touches only
 * the views whose bits are set. When no item is set, the row shows the value 0.0 formatted to two
 * decimals and an empty name.
 */
package cn.lanvabex.lib.wallet.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter
import cn.lanvabex.lib.wallet.R
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean
import cn.lanvabex.lib.live.widget.FakeBoldText

class ItemLiveWalletIncomeLayoutBindingImpl private constructor(component: DataBindingComponent?, view: View, objs: Array<Any?>) : ItemLiveWalletIncomeLayoutBinding(component, view, 0, objs[2] as TextView, objs[3] as TextView, objs[4] as FakeBoldText) {
    /**
     * Bit mask of pending work: 1 means the income item changed and 2 means a full refresh. It
     * starts at -1 (all bits set) until the init block calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    private val mboundView1: TextView

    private val mboundView0: LinearLayout
    init {
        // Clearing the tags removes the layout markers that mapBindings used to find these views;
        // objs[0] and objs[1] are the root and the name view kept here, and indexes 2 to 4 go to
        // the superclass constructor.
        this.itemLiveWalletIncomeTv.setTag(null);
        this.mboundView0 = objs[0] as LinearLayout
        this.mboundView0.setTag(null)
        this.mboundView1 = objs[1] as TextView
        this.mboundView1.setTag(null)
        setRootTag(view)

        invalidateAll()
    }

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds))

    override fun invalidateAll() {
        // This assigns instead of OR-ing, so a pending bit 1 is replaced, but nothing is lost
        // because executeBindings treats bit 2 as covering the text as well (mask 0x3).
        synchronized(this) { mDirtyFlags = 2 }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }


    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Only variable id 7 is accepted; any other id returns false so the caller knows the value
        // was not handled.
        if (7 == variableId) {
            setIncomeDetail(value as WalletBalanceBean.IncomeItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setIncomeDetail(IncomeDetail: WalletBalanceBean.IncomeItem?) {
        mIncomeDetail = IncomeDetail
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var incomeDetailValueFloat: String? = null
        var incomeName: String? = null
        var incomeDetailValue: Double = 0.0
        var dirtyFlags: Long = 0
        synchronized(this) {
            // 获取变更了的标识
            dirtyFlags = mDirtyFlags
            // 赋值为0
            mDirtyFlags = 0
        }
        var incomeDetail = mIncomeDetail
        // Mask 0x3 fires on either bit. String.format uses the default locale, so for example 3.5
        // becomes "3.50", or "3,50" under a comma-decimal locale.
        if ((dirtyFlags and 0x3L) != 0L){
            if (incomeDetail != null) {
                incomeDetailValue = incomeDetail.income_value
                incomeName = incomeDetail.income_name
            }

            incomeDetailValueFloat = String.format("%.2f", incomeDetailValue)
        }
        // The font is applied only on a full refresh (bit 2), that is, on the first bind or after
        // invalidateAll, not on every item change.
        if ((dirtyFlags and 0x2L) != 0L) {

            AvatarBindingAdapter.setFont(this.itemLiveWalletIncomeTv, "font/bebas_neue_1.otf")
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.itemLiveWalletIncomeTv, incomeDetailValueFloat)
            TextViewBindingAdapter.setText(this.mboundView1, incomeName)
        }
    }

    companion object {
        // Included layouts
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        // Views
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        /**
         * Views that have ids but no expressions get indexes 3 and 4, so mapBindings puts them at
         * the objs positions the superclass constructor reads.
         */
        init {
            sViewsWithIds?.put(R.id.item_live_wallet_symbol_tv, 3);
            sViewsWithIds?.put(R.id.item_live_wallet_withdraw_tv, 4);

        }
    }
}
