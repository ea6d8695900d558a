/*
 * Concrete binding for the withdraw activity that keeps pending work as bits in mDirtyFlags,
 * guarded by synchronized(this). Setters store a value, set a bit, notify listeners and request a
 * rebind. executeBindings copies and clears the bits, then pushes the handler and view model into
 * the included input binding before executing that binding. The bits are 0x1 for an
 * included-binding field change, 0x2 for vm, 0x4 for handler and 0x10 for a full invalidate.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityLiveWithdrawBindingImpl extends ActivityLiveWithdrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has three slots. Slot 0 is the root ConstraintLayout, which holds the
        // include placed in slot 2, and slot 1 is the navigation bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_live_withdraw_input"},
            new int[] {2},
            new int[] {cn.lanvabex.lib.wallet.R.layout.layout_live_withdraw_input});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    public ActivityLiveWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLiveWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the included binding, which onFieldChange watches as local
        // field 0.
        super(bindingComponent, root, 1
            , (cn.lanvabex.lib.wallet.databinding.LayoutLiveWithdrawInputBinding) bindings[2]
            , (cn.lanvabex.lib.widget.navigation.NavigationBar) bindings[1]
            );
        // The tags only served to locate these views during mapping, so they are cleared once the
        // fields hold them.
        this.liveWithdrawNav.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets a later bind(view) return this instance.
        setRootTag(root);
        // Forces a first full pass, so the navigation bar call and both pushes into the include
        // run even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x10. Every mask
                // tested in executeBindings contains 0x10, so no tested work is lost; only 0x1
                // drops, and it is never tested.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated too, so its own pass redoes all of its bindings as well.
        liveWithdrawInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings always ends by
        // executing it.
        if (liveWithdrawInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(21, vm) routes to setVm. Any id not listed returns false and
        // the value is ignored, and a value of the wrong type fails at the cast.
        if (21 == variableId) {
            setVm((cn.lanvabex.lib.wallet.viewmodel.WithdrawViewModel) variable);
        }
        else if (6 == variableId) {
            setHandler((cn.lanvabex.lib.wallet.view.WithdrawHandler) variable);
        }
        else if (3 == variableId) {
            setConfigVm((cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lanvabex.lib.wallet.viewmodel.WithdrawViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting 0x2 alone limits the next pass to pushing vm into the include; the handler
            // and the navigation bar are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable cn.lanvabex.lib.wallet.view.WithdrawHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setConfigVm(@Nullable cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel ConfigVm) {
        this.mConfigVm = ConfigVm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so its lifecycle-aware bindings follow this
        // activity's owner too.
        liveWithdrawInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the included binding; any other id is ignored and returns false.
            return onChangeLiveWithdrawInput((cn.lanvabex.lib.wallet.databinding.LayoutLiveWithdrawInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveWithdrawInput(cn.lanvabex.lib.wallet.databinding.LayoutLiveWithdrawInputBinding LiveWithdrawInput, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; other field ids of the include leave the
        // flags untouched.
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
            // The bits are copied and cleared under the lock, so a setter racing with this pass
            // sets bits for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so the whole pass uses one consistent pair of values.
        cn.lanvabex.lib.wallet.viewmodel.WithdrawViewModel vm = mVm;
        cn.lanvabex.lib.wallet.view.WithdrawHandler handler = mHandler;
        // The mask 0x14 means handler or full invalidate. Example: after only setVm the flags are
        // 0x2, so 0x2&0x14 is 0 and this is skipped, 0x2&0x12 pushes vm, and 0x2&0x10 skips the
        // navigation bar.
        if ((dirtyFlags & 0x14L) != 0) {
            this.liveWithdrawInput.setHandler(handler);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.liveWithdrawInput.setVm(vm);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // All arguments are constant, so this runs only on a full invalidate.
            cn.garbevel.lanvabex.binding.AvatarBindingAdapter.bindVisibility(this.liveWithdrawNav, false, null, null);
        }
        // This runs last so the include binds with the handler and vm pushed above in the same
        // pass.
        executeBindingsOn(liveWithdrawInput);
    }
}
