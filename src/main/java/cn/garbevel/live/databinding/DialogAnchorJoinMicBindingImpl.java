/*
 * Binding for dialog_anchor_join_mic that only locates views. It has no variables, expressions or
 * observed fields, and keeps a single dirty bit so that hasPendingBindings and invalidateAll still
 * report and schedule a pass.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;

public class DialogAnchorJoinMicBindingImpl extends DialogAnchorJoinMicBinding {

    /**
     * Maps ids to slots 1 to 4 of the five-entry array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Either 0 or the single bit 1 set by invalidateAll, apart from the constructor's brief -1.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.collapse, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.join_mic_list, 4);
    }

    public DialogAnchorJoinMicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout, which the private constructor stores as container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (localFieldCount is 0), so no change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Returns true for any id and ignores the object, so every variable looks accepted.
        return true;
    }

    private DialogAnchorJoinMicBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // Slots 2, 0, 3, 4 and 1 fill collapse, container, divider, joinMicList and title,
        // matching the base constructor's order.
        super(component, root, 0, (TextView) objects[2], (ConstraintLayout) objects[0], (View) objects[3], (RecyclerView) objects[4], (TextView) objects[1]);
        this.mDirtyFlags = -1;
        // container is the layout root, so clearing its tag removes the marker that was used to
        // find it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
