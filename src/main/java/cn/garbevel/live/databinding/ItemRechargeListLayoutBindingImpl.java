/*
 * Fills a recharge option row from an ItemRechargeOptionsBean. setVariable sends id 9 to
 * setItemInfo, which stores the bean, sets dirty bit 1 and requests a rebind. invalidateAll
 * replaces the flags with 2. executeBindings snapshots and clears the flags under the lock. When
 * either bit is set, it formats the bean's amount into the price text and its coin amount into the
 * rice-count text. A null bean shows zero for both.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.ItemRechargeOptionsBean;

public class ItemRechargeListLayoutBindingImpl extends ItemRechargeListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the three views without bound expressions are listed here, at indexes 3 to 5. The
        // two text views fill indexes 1 and 2, which this table does not cover.
        sparseIntArray.put(R.id.iItemRechargeClicked, 3);
        sViewsWithIds.put(R.id.ivItemRechargeRice, 4);
        sViewsWithIds.put(R.id.vItemRechargeBottom, 5);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (9 != variableId) {
            return false;
        }
        setItemInfo((ItemRechargeOptionsBean) variable);
        return true;
    }

    public ItemRechargeListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers the root at index 0, the two text views at 1 and 2, and the three
        // id-mapped views at 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemRechargeListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the constructor's parameter order. bindings[2] becomes the
        // price text and bindings[1] becomes the rice-count text.
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tags on the two text views are cleared after mapping, the same as the root's tag on
        // the previous line.
        this.tvItemRechargePrice.setTag(null);
        this.tvItemRechargeRiceNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops a pending bit 1. Bit 2 still falls inside the mask 3
            // in executeBindings, so both texts are rewritten anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItemInfo(@Nullable ItemRechargeOptionsBean ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemRechargeOptionsBean itemInfo = this.mItemInfo;
        long dirtyFlags3 = dirtyFlags & 3;
        String amountString = null;
        String riceString;
        if (dirtyFlags3 != 0) {
            int amount = 0;
            int rice = 0;
            // With no bean, amount and rice keep their zero defaults, so the price shows yuan 0
            // and the count shows "0" instead of being left blank.
            if (itemInfo != null) {
                amount = itemInfo.getAmount();
                rice = itemInfo.getCoin_amount();
            }
            // amount is in cents; the label shows whole yuan
            int yuan = amount / 100;
            riceString = String.valueOf(rice);
            String yuanString = String.valueOf(yuan);
            // The yuan value comes from integer division and is truncated. For example, amount
            // 1999 gives yuan 19, and the string "19" is substituted into the
            // R.string.live_recharge_yuan format.
            amountString = String.format(this.tvItemRechargePrice.getResources().getString(R.string.live_recharge_yuan), yuanString);
        } else {
            riceString = null;
        }
        // The same mask is tested again, so the two texts are always written together, only when
        // formatted values were computed above.
        if (dirtyFlags3 != 0) {
            TextViewBindingAdapter.setText(this.tvItemRechargePrice, amountString);
            TextViewBindingAdapter.setText(this.tvItemRechargeRiceNum, riceString);
        }
    }
}
