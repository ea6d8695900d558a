/*
 * Implements the income-detail binding. It maps the inflated views to fields, tracks pending work
 * in a dirty-flag bitmask, and routes clicks on the text view to the handler's reloadConfig. The
 * constructor collects four views by tag and id, creates the click callback with source id 1 and
 * calls invalidateAll, which sets 0x8 and requests a rebind. executeBindings takes and clears the
 * flags and, when 0x8 is set, configures the navigation bar and attaches the click listener. Only
 * setHandler marks a bit and notifies; the two view-model setters just store their value.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.wallet.R;
import cn.lanvabex.lib.wallet.generated.callback.CallbackListener;

public class ActivityLiveIncomeDetailBindingImpl extends ActivityLiveIncomeDetailBinding implements CallbackListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list has no binding expression and is found by id into slot 3 of the bindings array;
        // slots 0 to 2 are found by their tags.
        sViewsWithIds.put(R.id.live_income_detail_list_rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityLiveIncomeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of that array: root, navigation bar, text view and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLiveIncomeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.lanvabex.lib.widget.navigation.NavigationBar) bindings[1]
            );
        this.liveIncomeNavBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x8, the bit executeBindings checks for its
                // one-time setup.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id routes to one typed setter; an unknown id returns false and sets nothing.
        if (6 == variableId) {
            setHandler((cn.lanvabex.lib.wallet.view.IncomeDetailActivityExtension) variable);
        }
        else if (22 == variableId) {
            setWalletConfigVm((cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel) variable);
        }
        else if (5 == variableId) {
            setDetailVm((cn.lanvabex.lib.wallet.viewmodel.IncomeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailVm(@Nullable cn.lanvabex.lib.wallet.viewmodel.IncomeDetailViewModel DetailVm) {
        this.mDetailVm = DetailVm;
    }
    @Override
    public void setHandler(@Nullable cn.lanvabex.lib.wallet.view.IncomeDetailActivityExtension Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler change, but executeBindings acts only on 0x8. The click
            // callback reads mHandler at click time, so a new handler still takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setWalletConfigVm(@Nullable cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel WalletConfigVm) {
        this.mWalletConfigVm = WalletConfigVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running meanwhile marks
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                AvatarBindingAdapter.bindNavigationBar(this.liveIncomeNavBar, false, null, null);
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        cn.lanvabex.lib.wallet.view.IncomeDetailActivityExtension mHandler = this.mHandler;
        // handler != null
        boolean mHandlerAndroidViewViewOnClickCallbackArgCallbacksReturnsReturnsNull = false;
        mHandlerAndroidViewViewOnClickCallbackArgCallbacksReturnsReturnsNull = (mHandler != null) ? true : false;
        // With no handler set, the click does nothing.
        if (mHandlerAndroidViewViewOnClickCallbackArgCallbacksReturnsReturnsNull) {
            mHandler.reloadConfig();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
