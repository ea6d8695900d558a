/*
 * Concrete binding for layout_live_withdraw_success that routes taps on the back text view to the
 * current WithdrawSuccessHandler. mapBindings collects the root ScrollView and four views into a
 * five-slot array, finding the back view by its binding tag and the rest by id through
 * sViewsWithIds. One CallbackClickListener, built in the constructor with this object as its
 * ClickCallback, is installed by the first executeBindings pass; _internalCallbackOnClick reads
 * mHandler at the moment of the click. mDirtyFlags, guarded by this, tracks a handler change with
 * 0x1 and the one-time listener setup with 0x2.
 */
package cn.garbevel.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.garbevel.live.binding.callback.CallbackClickListener;
import cn.lanvabex.lib.live.widget.FakeBoldText;

public class LayoutLiveWithdrawSuccessBindingImpl extends LayoutLiveWithdrawSuccessBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 is missing because the back view is found by its binding tag, and index 0 is the
        // root.
        sViewsWithIds.put(R.id.live_withdraw_success_top_iv, 2);
        sViewsWithIds.put(R.id.live_withdraw_submitted_title_tv, 3);
        sViewsWithIds.put(R.id.live_withdraw_success_bottom_hint_tv, 4);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Created once and reused, so every rebind installs the same listener instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public LayoutLiveWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLiveWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FakeBoldText) bindings[3]
            , (FakeBoldText) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.liveWithdrawSuccessBackTv.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is given to the listener, but _internalCallbackOnClick ignores it because
        // this layout has a single clickable view.
        mCallback25 = new CallbackClickListener(this, 1);
        // Sets flag 0x2 so that the first executeBindings pass installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any handler bit set earlier, which does no harm because
                // executeBindings never reads 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, the same id that setHandler announces through
        // notifyPropertyChanged; any other id returns false to signal that it was not handled.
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
            // ExecuteBindings does not act on this bit, so no view changes, but it keeps
            // hasPendingBindings true until the pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's bindable properties see the new handler.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy then clear under the lock, so a setHandler arriving during the pass sets a fresh
        // bit and gets its own rebind. Example: construction leaves 0x2 and the first pass
        // installs the listener; a later setHandler leaves 0x1, and that pass only clears it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.liveWithdrawSuccessBackTv.setOnClickListener(mCallback25);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        cn.lanvabex.lib.wallet.view.WithdrawSuccessHandler handler = mHandler;



        // mHandler is read once into a local, so a concurrent setHandler cannot swap it between
        // the null check and the call; a null handler makes the tap a no-op.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
