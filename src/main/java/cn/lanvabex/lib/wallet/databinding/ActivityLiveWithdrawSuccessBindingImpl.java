/*
 * Concrete binding for the withdraw-success activity that tracks pending work as bits in
 * mDirtyFlags under synchronized(this). The bits are 0x1 for a field change in the include, 0x2
 * for the handler and 0x4 for a full invalidate. setHandler marks 0x2 and requests a rebind.
 * executeBindings copies and clears the bits, applies the navigation bar call and the handler push
 * as their masks allow, then executes the included success binding.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityLiveWithdrawSuccessBindingImpl extends ActivityLiveWithdrawSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root ConstraintLayout holding the include at slot 2, and
        // slot 1 is the navigation bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_live_withdraw_success"},
            new int[] {2},
            new int[] {cn.lanvabex.lib.wallet.R.layout.layout_live_withdraw_success});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    public ActivityLiveWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLiveWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included success binding, is watched as local field 0; the slots
        // are cast in the base constructor's order.
        super(bindingComponent, root, 1
            , (cn.lanvabex.lib.widget.navigation.NavigationBar) bindings[1]
            , (cn.garbevel.live.databinding.LayoutLiveWithdrawSuccessBinding) bindings[2]
            );
        // The tags only served to find these views during mapping, so they are cleared once the
        // fields hold them.
        this.liveWithdrawNav.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets bind(view) return this same instance later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces pending bits with 0x4, which both masks in
                // executeBindings contain, so a full pass redoes everything.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so its own next pass rebinds fully.
        liveWithdrawSuccess.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts, because executeBindings always finishes by executing
        // it.
        if (liveWithdrawSuccess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted; any other id returns false and the value is ignored.
        if (6 == variableId) {
            setHandler((cn.lanvabex.lib.wallet.view.WithdrawSuccessHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable cn.lanvabex.lib.wallet.view.WithdrawSuccessHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Example: with flags at 0x2, 0x2&0x4 is 0, so the navigation bar call is skipped,
            // while 0x2&0x6 is nonzero, so the handler is pushed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include shares this lifecycle owner, so its lifecycle-aware bindings follow the same
        // owner.
        liveWithdrawSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the included success binding; other ids return false.
            return onChangeLiveWithdrawSuccess((cn.garbevel.live.databinding.LayoutLiveWithdrawSuccessBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveWithdrawSuccess(cn.garbevel.live.databinding.LayoutLiveWithdrawSuccessBinding LiveWithdrawSuccess, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other field ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a concurrent setHandler from being erased,
            // since its bit lands in the next pass.
            mDirtyFlags = 0;
        }
        cn.lanvabex.lib.wallet.view.WithdrawSuccessHandler handler = mHandler;
        if ((dirtyFlags & 0x4L) != 0) {
            // All arguments are constant, so this runs only on a full invalidate (bit 0x4).
            cn.garbevel.lanvabex.binding.AvatarBindingAdapter.bindVisibility(this.liveWithdrawNav, false, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.liveWithdrawSuccess.setHandler(handler);
        }
        // This runs last so the include binds with the handler pushed just above.
        executeBindingsOn(liveWithdrawSuccess);
    }
}
