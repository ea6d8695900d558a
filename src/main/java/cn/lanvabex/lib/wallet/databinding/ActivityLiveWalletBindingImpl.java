/*
 * Implements the wallet page binding on top of the flags in mDirtyFlags. The constructor maps 16
 * view slots, clears the lookup tags and invalidates everything. The setters and LiveData changes
 * set bits and request a rebind. executeBindings takes and clears the bits under the lock, then
 * re-registers observers and updates only the views whose bits are set. Clicks pass through
 * CallbackListener into _internalCallbackOnClick, which reads the handler at that moment and
 * dispatches by source id.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanvabex.lib.wallet.BR;
import cn.lanvabex.lib.wallet.R;
import cn.lanvabex.lib.wallet.generated.callback.CallbackListener;
import cn.lanvabex.lib.wallet.view.WalletActivityExtension;
import cn.lanvabex.lib.wallet.viewmodel.JumpWithdrawLoginViewModel;
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel;
import cn.lanvabex.lib.wallet.viewmodel.WalletViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * Binds the wallet page: the two balances of walletVm, the recharge button (shown while the config
 * allows recharge) and the handler's clicks. Slots 1 to 7 are the views with expressions, found by
 * their binding_N tags: 1 bill, 2 common problem, 3 coin direction, 4 coin recharge, 5 rice
 * balance, 6 income balance, 7 income text. Slots 8 to 15 are found by id.
 */
public class ActivityLiveWalletBindingImpl extends ActivityLiveWalletBinding implements CallbackListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to binding slot, for the slots 8 to 15 that mapBindings finds by id instead of by
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * One listener per clickable view; source ids 1 to 4 match slots 1 to 4, while source id 5
     * goes to the income text in slot 7.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    // Bits: 1 rice balance, 2 income balance, 4 rechargeEnabled, 8 handler, 16 jumpVm,
    // 32 walletConfigVm, 64 walletVm, 128 everything.
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_wallet_income_container, 8);
        sViewsWithIds.put(R.id.live_wallet_income_dividing_line, 9);
        sViewsWithIds.put(R.id.live_wallet_income_list_rv, 10);
        sViewsWithIds.put(R.id.live_wallet_income_symbol, 11);
        sViewsWithIds.put(R.id.live_wallet_nav_bar, 12);
        sViewsWithIds.put(R.id.live_wallet_rice_container, 13);
        sViewsWithIds.put(R.id.live_wallet_rice_symbol, 14);
        sViewsWithIds.put(R.id.live_wallet_rice_txt, 15);
    }

    public ActivityLiveWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, 0 for the root through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityLiveWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, the three LiveData ids 0 to 2; the views
        // follow the parent constructor's parameter order, which is why slot 7 comes after slot
        // 11.
        super(bindingComponent, root, 3, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (RelativeLayout) bindings[8], (View) bindings[9], (RecyclerView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[7], (NavigationBar) bindings[12],
                (RelativeLayout) bindings[13], (TextView) bindings[14], (TextView) bindings[15]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Lookup tags are cleared once the views are mapped; only the root gets a tag back,
        // through setRootTag.
        this.liveWalletCoinDirection.setTag(null);
        this.liveWalletCoinRecharge.setTag(null);
        this.liveWalletGlutinousRiceBalanceTv.setTag(null);
        this.liveWalletIncomeBalanceTv.setTag(null);
        this.liveWalletIncomeTxt.setTag(null);
        mCallback1 = new CallbackListener(this, 1);
        mCallback2 = new CallbackListener(this, 2);
        mCallback3 = new CallbackListener(this, 3);
        mCallback4 = new CallbackListener(this, 4);
        mCallback5 = new CallbackListener(this, 5);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings set both balances, the recharge
        // visibility and all five click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 128 instead of adding it is enough, because each branch mask in
            // executeBindings includes 128: 193, 194 and 164 all have that bit.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids this layout does not use, such as vm (21), return false so the caller knows the
        // variable was not taken.
        if (BR.handler == variableId) {
            setHandler((WalletActivityExtension) variable);
        } else if (BR.jumpVm == variableId) {
            setJumpVm((JumpWithdrawLoginViewModel) variable);
        } else if (BR.walletConfigVm == variableId) {
            setWalletConfigVm((WalletConfigViewModel) variable);
        } else if (BR.walletVm == variableId) {
            setWalletVm((WalletViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(@Nullable WalletActivityExtension handler) {
        this.mHandler = handler;
        changed(8, BR.handler);
    }

    @Override
    public void setJumpVm(@Nullable JumpWithdrawLoginViewModel jumpVm) {
        this.mJumpVm = jumpVm;
        changed(16, BR.jumpVm);
    }

    @Override
    public void setWalletConfigVm(@Nullable WalletConfigViewModel walletConfigVm) {
        this.mWalletConfigVm = walletConfigVm;
        changed(32, BR.walletConfigVm);
    }

    @Override
    public void setWalletVm(@Nullable WalletViewModel walletVm) {
        this.mWalletVm = walletVm;
        changed(64, BR.walletVm);
    }

    /**
     * Marks the variable's bit, announces the change to property listeners, then schedules a
     * rebind.
     */
    private void changed(long flag, int variableId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications for the whole object count; the three LiveData use local ids 0 to 2,
        // so the bit set is 1, 2 or 4.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletViewModel walletVm = mWalletVm;
        WalletConfigViewModel walletConfigVm = mWalletConfigVm;
        // 193 is 128 plus 64 plus 1: the rice text is refreshed on full invalidation, a new
        // walletVm, or a change in its rice LiveData.
        if ((dirtyFlags & 193) != 0) {
            LiveData<?> data = walletVm == null ? null : walletVm.getGlutinousRiceBalance();
            // Moves local id 0's observer from the previous LiveData to the one walletVm now
            // returns, or drops it when there is none.
            updateLiveDataRegistration(0, data);
            TextViewBindingAdapter.setText(this.liveWalletGlutinousRiceBalanceTv, text(data));
        }
        // 194 is 128 plus 64 plus 2, the same rule for the income balance on local id 1.
        if ((dirtyFlags & 194) != 0) {
            LiveData<?> data = walletVm == null ? null : walletVm.getIncomeBalance();
            updateLiveDataRegistration(1, data);
            TextViewBindingAdapter.setText(this.liveWalletIncomeBalanceTv, text(data));
        }
        // 164 is 128 plus 32 plus 4: a new walletConfigVm or a change in rechargeEnabled; the
        // handler (8) and jumpVm (16) bits reach no branch.
        if ((dirtyFlags & 164) != 0) {
            LiveData<Boolean> data = walletConfigVm == null ? null : walletConfigVm.getRechargeEnabled();
            updateLiveDataRegistration(2, data);
            // safeUnbox turns a missing config or a null value into false, so the recharge button
            // stays hidden until the config says true.
            boolean enabled = ViewDataBinding.safeUnbox(data == null ? null : data.getValue());
            this.liveWalletCoinRecharge.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        // Listeners are set only on full invalidation; a new handler needs no rebind because
        // clicks read mHandler when they happen.
        if ((dirtyFlags & 128) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.liveWalletCoinDirection.setOnClickListener(mCallback3);
            this.liveWalletCoinRecharge.setOnClickListener(mCallback4);
            this.liveWalletIncomeTxt.setOnClickListener(mCallback5);
        }
    }

    private static String text(LiveData<?> data) {
        Object value = data == null ? null : data.getValue();
        // A null LiveData or value gives null text; other values go through String.valueOf, e.g.
        // 1200L shows as 1200.
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no handler set, clicks do nothing; source ids other than 1 to 5 fall through the
        // switch unhandled.
        WalletActivityExtension handler = mHandler;
        if (handler == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                handler.onBillClick();
                break;
            case 2:
                handler.onCommonProblemClick();
                break;
            case 3:
                handler.onWhatsStickyRiceClick();
                break;
            case 4:
                handler.onRechargeClick();
                break;
            case 5:
                handler.onIncomeSourceClick();
                break;
        }
    }
}
