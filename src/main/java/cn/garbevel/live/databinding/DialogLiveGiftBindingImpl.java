/*
 * Shows a ViewerGiftDialogViewModel's balance text in liveGiftBalanceTv and sends taps on the
 * TextView from slot 2 to the model's sendGift. Changes are recorded as bits in mDirtyFlags under
 * the instance lock. A later requestRebind runs executeBindings, which takes and clears the bits
 * and redraws only what they cover. Bit 1 marks a new balance value, bit 2 a new model and bit 4 a
 * full refresh, and the balance LiveData is watched through observer slot 0.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.garbevel.live.R;
import cn.garbevel.live.binding.callback.CallbackClickListener;
import cn.lanvabex.lib.live.viewmodel.ViewerGiftDialogViewModel;
import cn.lanvabex.lib.live.widget.WrapContentViewPager;

public class DialogLiveGiftBindingImpl extends DialogLiveGiftBinding implements CallbackClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback24;

    @Override // cn.garbevel.live.databinding.DialogLiveGiftBinding
    public void setVm(@Nullable ViewerGiftDialogViewModel vm) {
        // The model is stored before bit 2 is set and a rebind requested, so the next
        // executeBindings reads the new model and re-registers its balance LiveData.
        this.mVm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public DialogLiveGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogLiveGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observer slot used for the balance LiveData; slot 1 goes to
        // liveGiftBalanceTv and slots 3 to 7 match the id table below.
        super(bindingComponent, root, 1, (LinearLayout)bindings[6], (View)bindings[4], (WrapContentViewPager)bindings[5], (TextView)bindings[7], (TextView)bindings[1], (TextView)bindings[3]);
        this.mDirtyFlags = -1;
        this.liveGiftBalanceTv.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        TextView textView = (TextView)bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        setRootTag(root);
        this.mCallback24 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, yet executeBindings treats it as covering both the text and the
            // listener, so the first pass after construction sets both.
            this.mDirtyFlags = 4;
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
        if (21 != variableId) {
            return false;
        }
        setVm((ViewerGiftDialogViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVmBalanceStr((LiveData) object, fieldId);
    }

    private boolean onChangeVmBalanceStr(LiveData<String> liveData, int fieldId) {
        // Only field id 0 sets bit 1; returning true lets ViewDataBinding schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String vmBalanceStrGetValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the bits in one locked step means a change arriving during this
            // pass sets new bits and causes another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        ViewerGiftDialogViewModel viewerGiftDialogViewModel = this.mVm;
        String str = null;
        // Mask 7 covers all three bits, so any of them redraws the balance. Example: after setVm
        // the flags are 2, and 2 & 7 is 2, so the text is updated; 2 & 4 is 0, so the listener is
        // left alone.
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            LiveData<String> vmBalanceStr = viewerGiftDialogViewModel != null ? viewerGiftDialogViewModel.getBalanceText() : null;
            // Moves observer slot 0 to the current model's LiveData, or clears it when the model
            // or its LiveData is null, in which case the text is set to null.
            updateLiveDataRegistration(0, vmBalanceStr);
            if (vmBalanceStr != null) {
                str = vmBalanceStr.getValue();
            }
            vmBalanceStrGetValue = str;
        } else {
            vmBalanceStrGetValue = null;
        }
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.liveGiftBalanceTv, vmBalanceStrGetValue);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener does not depend on the model, so attaching it once per full refresh is
            // enough.
            this.mboundView2.setOnClickListener(this.mCallback24);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ViewerGiftDialogViewModel viewerGiftDialogViewModel = this.mVm;
        boolean isVm = viewerGiftDialogViewModel != null;
        // Taps before setVm, or after a null model is set, do nothing.
        if (isVm) {
            viewerGiftDialogViewModel.sendGift();
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.gift_pager, 5);
        sViewsWithIds.put(R.id.bottom_container, 6);
        sViewsWithIds.put(R.id.live_gift_balance_recharge_tv, 7);
    }
}
