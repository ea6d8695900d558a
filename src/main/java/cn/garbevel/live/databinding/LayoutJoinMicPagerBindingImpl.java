/*
 * Concrete binding for layout_join_mic_pager: it locates the root ConstraintLayout and the fifteen
 * slot views, hands them to the abstract parent, and runs an empty rebinding cycle. The static
 * sViewsWithIds table maps each view id to an index in the array that mapBindings fills, and the
 * constructor reads the views back from those indices. The layout has no variables or expressions,
 * so the dirty flag only records that a rebind was requested, and executeBindings clears it
 * without touching any view.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;

public class LayoutJoinMicPagerBindingImpl extends LayoutJoinMicPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 15 run card, avatar, name, state, indicator for each slot in turn, and
        // index 0 is kept for the root, which is why mapBindings gets 16 slots; for example
        // avatar2 is stored at 7 and read back as bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.self_card1, 1);
        sViewsWithIds.put(R.id.avatar1, 2);
        sViewsWithIds.put(R.id.name1, 3);
        sViewsWithIds.put(R.id.state1, 4);
        sViewsWithIds.put(R.id.self_indicator1, 5);
        sViewsWithIds.put(R.id.self_card2, 6);
        sViewsWithIds.put(R.id.avatar2, 7);
        sViewsWithIds.put(R.id.name2, 8);
        sViewsWithIds.put(R.id.state2, 9);
        sViewsWithIds.put(R.id.self_indicator2, 10);
        sViewsWithIds.put(R.id.self_card3, 11);
        sViewsWithIds.put(R.id.avatar3, 12);
        sViewsWithIds.put(R.id.name3, 13);
        sViewsWithIds.put(R.id.state3, 14);
        sViewsWithIds.put(R.id.self_indicator3, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutJoinMicPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 16 entries indexed as in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutJoinMicPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; each bindings index must match the parent constructor's
        // argument order, so changing sViewsWithIds without changing these indices would hand the
        // wrong view to a field.
        super(bindingComponent, root, 0
            , (cn.lanvabex.lib.widget.CircleImageView) bindings[2]
            , (cn.lanvabex.lib.widget.CircleImageView) bindings[7]
            , (cn.lanvabex.lib.widget.CircleImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root before setRootTag stores this binding there,
        // so DataBindingUtil.getBinding(root) returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag this layout has, so plain assignment marks everything
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a requested rebind has not run yet; the field starts with all bits
            // set before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings consistent
        // across threads; there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
