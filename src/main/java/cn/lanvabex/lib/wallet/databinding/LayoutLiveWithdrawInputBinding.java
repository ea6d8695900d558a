/*
 * Abstract parent of the binding for the withdraw amount form. It exposes the layout's ten views
 * by id as public final fields, each assigned once in the constructor. It also holds the two
 * @Bindable fields for the view model and handler. It binds nothing itself: setVm and setHandler
 * are abstract, and the subclass stores the values and pushes them into the views.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.lanvabex.lib.wallet.view.WithdrawHandler;
import cn.lanvabex.lib.wallet.viewmodel.WithdrawViewModel;
import cn.lanvabex.lib.live.widget.FakeBoldText;

/**
 * Binding of layout_live_withdraw_input, the amount form included in activity_live_withdraw:
 * its views, and the view model and handler that the subclass binds to them.
 */
public abstract class LayoutLiveWithdrawInputBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox liveWithdrawAgreementCb;
    @NonNull
    public final TextView liveWithdrawAllTv;
    @NonNull
    public final TextView liveWithdrawBottomHintTv;
    @NonNull
    public final FakeBoldText liveWithdrawCommitTv;
    @NonNull
    public final TextView liveWithdrawCountSymbolTv;
    @NonNull
    public final TextView liveWithdrawCountTv;
    @NonNull
    public final FrameLayout liveWithdrawInputContainer;
    @NonNull
    public final EditText liveWithdrawInputEt;
    @NonNull
    public final TextView liveWithdrawInputSymbolTv;
    @NonNull
    public final TextView liveWithdrawToWechatHintTv;
    /**
     * Protected so the subclass setters can assign it; its BR id is vm (21).
     */
    @Bindable
    protected WithdrawViewModel mVm;
    /**
     * Also assigned by the subclass; its BR id is handler (6).
     */
    @Bindable
    protected WithdrawHandler mHandler;

    /**
     * obj is the DataBindingComponent passed through as Object and i the number of observed local
     * fields, both handed unchanged to ViewDataBinding; the views arrive already cast by the
     * subclass.
     */
    protected LayoutLiveWithdrawInputBinding(Object obj, View view, int i, CheckBox liveWithdrawAgreementCb,
            TextView liveWithdrawAllTv, TextView liveWithdrawBottomHintTv, FakeBoldText liveWithdrawCommitTv,
            TextView liveWithdrawCountSymbolTv, TextView liveWithdrawCountTv, FrameLayout liveWithdrawInputContainer,
            EditText liveWithdrawInputEt, TextView liveWithdrawInputSymbolTv, TextView liveWithdrawToWechatHintTv) {
        super(obj, view, i);
        this.liveWithdrawAgreementCb = liveWithdrawAgreementCb;
        this.liveWithdrawAllTv = liveWithdrawAllTv;
        this.liveWithdrawBottomHintTv = liveWithdrawBottomHintTv;
        this.liveWithdrawCommitTv = liveWithdrawCommitTv;
        this.liveWithdrawCountSymbolTv = liveWithdrawCountSymbolTv;
        this.liveWithdrawCountTv = liveWithdrawCountTv;
        this.liveWithdrawInputContainer = liveWithdrawInputContainer;
        this.liveWithdrawInputEt = liveWithdrawInputEt;
        this.liveWithdrawInputSymbolTv = liveWithdrawInputSymbolTv;
        this.liveWithdrawToWechatHintTv = liveWithdrawToWechatHintTv;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed.
     */
    public abstract void setVm(@Nullable WithdrawViewModel vm);

    /**
     * Same contract for the click handler, which may also be null.
     */
    public abstract void setHandler(@Nullable WithdrawHandler handler);
}
