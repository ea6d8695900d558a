/*
 * Binds one frozen-balance row with three slots: the root (0), the text found by its binding_1 tag
 * (1) and the FAQ text found by id (2). It has a single variable, riceCount, and two dirty bits: 1
 * when riceCount is set, 2 for a full invalidation. setRiceCount sets bit 1 and requests a rebind.
 * executeBindings copies the text when either bit is present, which is the mask 3. No observable
 * fields exist, so field changes never mark anything.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lanvabex.lib.wallet.BR;
import cn.lanvabex.lib.wallet.R;

/**
 * Shows riceCount in the text view tagged binding_1. The FAQ text is found by id.
 */
public class ItemLiveWalletNotRedeemedIncomeLayoutBindingImpl extends ItemLiveWalletNotRedeemedIncomeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_live_wallet_rice_faq, 2);
    }

    public ItemLiveWalletNotRedeemedIncomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root, tagged text and FAQ view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiveWalletNotRedeemedIncomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the FAQ view is handed to the parent, which exposes it by id.
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the everything bit, which makes the first pass copy riceCount even if it was
            // never set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false.
        if (BR.riceCount != variableId) {
            return false;
        }
        setRiceCount((String) variable);
        return true;
    }

    @Override
    public void setRiceCount(@Nullable String riceCount) {
        this.mRiceCount = riceCount;
        // The value is stored before the bit is set, so the pass that the bit triggers reads the
        // latest string.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.riceCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no change notification can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mRiceCount);
        }
    }
}
