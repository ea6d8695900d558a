/*
 * Concrete binding for the recharge page that maps two views at construction, keeps the root
 * ConstraintLayout and gives the item list to the parent class. With no variables and no observed
 * fields, a rebind only resets the dirty flag. invalidateAll sets that flag to 1, executeBindings
 * clears it and hasPendingBindings tests it, each under the object's lock.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;

public class FragmentRechargePageLayoutBindingImpl extends FragmentRechargePageLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets all bits, so hasPendingBindings returns true until the constructor's invalidateAll
     * stores 1 and a later executeBindings stores 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 receives the item list; slot 0 is the root.
        sparseIntArray.put(R.id.rvItemList, 1);
    }

    public FragmentRechargePageLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots: the root and the item list.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false because 0 observed fields are registered.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    /**
     * Accepts any id without storing anything.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, @Nullable Object obj) {
        return true;
    }

    private FragmentRechargePageLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag once mapping has read it.
        constraintLayout.setTag(null);
        // Attaches this binding to the root view so later lookups on it return this instance.
        setRootTag(view);
        // Called last so the first rebind follows full setup.
        invalidateAll();
    }
}
