/*
 * Fills one row of the anchor join-mic list from an ApplyItem: the avatar image, name, status text
 * and a status color that depends on whether the applicant is connecting. The item is read as
 * plain values and is not observed. setApply sets dirty bit 1, invalidateAll sets bit 2, and
 * executeBindings re-reads every field of the item when either bit is set. No observables are
 * registered, so later changes inside the same item appear only after setApply or invalidateAll is
 * called again.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.garbevel.live.R;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.live.dialog.AnchorJoinMicDialog;
import cn.lanvabex.lib.widget.CircleImageView;

public class ItemAnchorJoinMicBindingImpl extends ItemAnchorJoinMicBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.button, 4);
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.time, 6);
    }

    public ItemAnchorJoinMicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemAnchorJoinMicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses 0 local fields because nothing is observed. Button, barrier and time are handed
        // over but never bound here.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (Guideline) bindings[5], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6]);
        this.avatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.state.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnchorJoinMicDialog.JoinMicItem.ApplyItem item = this.mApply;
        int stateColor = 0;
        String nameText = null;
        String avatarUrl = null;
        String statusText = null;
        // Mask 3 means the item changed or a full refresh was requested. With a null item the
        // texts and avatar URL stay null and connecting stays false.
        if ((dirtyFlags & 3) != 0) {
            boolean connecting = false;
            if (item != null) {
                nameText = item.getName();
                avatarUrl = item.getAvatar();
                connecting = item.isConnecting();
                statusText = item.getStatusText();
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= connecting ? 8 : 4;
            }
            // A connecting item gets R.color.live_09BA1A and any other item gets
            // R.color.live_99FFFFFF, both resolved through the state view.
            stateColor = getColorFromResource(this.state, connecting ? R.color.live_09BA1A : R.color.live_99FFFFFF);
        }
        if ((dirtyFlags & 3) != 0) {
            AvatarBindingAdapter.loadAvatar(this.avatar, avatarUrl);
            TextViewBindingAdapter.setText(this.name, nameText);
            TextViewBindingAdapter.setText(this.state, statusText);
            this.state.setTextColor(stateColor);
        }
    }

    @Override // cn.garbevel.live.databinding.ItemAnchorJoinMicBinding
    public void setApply(@Nullable AnchorJoinMicDialog.JoinMicItem.ApplyItem applyitem) {
        this.mApply = applyitem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 2 is the variable id for apply, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because bit 2 alone already falls inside the mask 3
            // used for every update.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 != variableId) {
            return false;
        }
        setApply((AnchorJoinMicDialog.JoinMicItem.ApplyItem) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because there are no registered observables to react to.
        return false;
    }
}
