/*
 * Backs DialogViewerJoinMicBinding with a binding that only finds views and never writes to them.
 * The constructor maps the inflated tree into seventeen slots, hands them to the superclass in its
 * field order and schedules one pass. executeBindings then only clears mDirtyFlags, so
 * hasPendingBindings turns false after that pass and stays false until invalidateAll.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.widget.WrapContentViewPager;
import cn.lanvabex.lib.widget.CircleImageView;

public class DialogViewerJoinMicBindingImpl extends DialogViewerJoinMicBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is absent because the root is
     * found through its tag, which is why container is the only view whose tag is cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero between a rebind request and the next executeBindings; read and written only under
     * the instance lock.
     */
    private long mDirtyFlags;

    public DialogViewerJoinMicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DialogViewerJoinMicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observer slots, matching onFieldChange, which reacts to nothing.
        // Arguments follow field order, not slot order: applyCount comes from slot 15 and title
        // from slot 1.
        super(bindingComponent, root, 0, (TextView)bindings[15], (WrapContentViewPager)bindings[6], (CircleImageView)bindings[9], (Barrier)bindings[12], (TextView)bindings[2], (ConstraintLayout)bindings[0], (View)bindings[3], (TextView)bindings[5], (TextView)bindings[11], (ImageView)bindings[4], (ImageView)bindings[14], (TextView)bindings[16], (ImageView)bindings[13], (TextView)bindings[10], (LinearLayout)bindings[7], (LinearLayout)bindings[8], (TextView)bindings[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables to track, one bit is enough to mark that a pass is due.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sViewsWithIds.put(R.id.collapse, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.empty_hint, 5);
        sViewsWithIds.put(R.id.apply_pager, 6);
        sViewsWithIds.put(R.id.pager_indicator, 7);
        sViewsWithIds.put(R.id.self_card, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.hint, 11);
        sViewsWithIds.put(R.id.barrier, 12);
        sViewsWithIds.put(R.id.join_mic_deny, 13);
        sViewsWithIds.put(R.id.join_mic_accept, 14);
        sViewsWithIds.put(R.id.apply_count, 15);
        sViewsWithIds.put(R.id.join_mic_controller, 16);
    }
}
