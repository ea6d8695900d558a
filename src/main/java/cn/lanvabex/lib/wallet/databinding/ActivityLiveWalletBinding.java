/*
 * Declares the data-binding class for the activity_live_wallet layout. It has thirteen public
 * views, from text labels and containers to a list, a divider and a navigation bar. It also has
 * four bindable variables: a handler, a jump view model, a wallet config view model and a wallet
 * view model. The generated subclass finds the views, passes them to the constructor and supplies
 * the abstract setters; the getters return the stored fields. The static inflate and bind methods
 * hand the layout id to ViewDataBinding, falling back to DataBindingUtil's default component.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanvabex.lib.wallet.R;
import cn.lanvabex.lib.wallet.view.WalletActivityExtension;
import cn.lanvabex.lib.wallet.viewmodel.JumpWithdrawLoginViewModel;
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel;
import cn.lanvabex.lib.wallet.viewmodel.WalletViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * 钱包
 *
 */

public abstract class ActivityLiveWalletBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the view the subclass found in
   * the layout.
   */
  @NonNull
  public final TextView liveWalletCoinDirection;

  @NonNull
  public final TextView liveWalletCoinRecharge;

  @NonNull
  public final TextView liveWalletGlutinousRiceBalanceTv;

  @NonNull
  public final TextView liveWalletIncomeBalanceTv;

  @NonNull
  public final RelativeLayout liveWalletIncomeContainer;

  /**
   * Typed as a plain View, so only View methods are available on the divider.
   */
  @NonNull
  public final View liveWalletIncomeDividingLine;

  @NonNull
  public final RecyclerView liveWalletIncomeListRv;

  @NonNull
  public final TextView liveWalletIncomeSymbol;

  @NonNull
  public final TextView liveWalletIncomeTxt;

  @NonNull
  public final NavigationBar liveWalletNavBar;

  @NonNull
  public final RelativeLayout liveWalletRiceContainer;

  @NonNull
  public final TextView liveWalletRiceSymbol;

  @NonNull
  public final TextView liveWalletRiceTxt;

  /**
   * The bindable fields are protected so the subclass's setters can write them; they stay null
   * until set.
   */
  @Bindable
  protected WalletActivityExtension mHandler;

  @Bindable
  protected JumpWithdrawLoginViewModel mJumpVm;

  @Bindable
  protected WalletConfigViewModel mWalletConfigVm;

  @Bindable
  protected WalletViewModel mWalletVm;

  /**
   * Arguments must come in this exact order, since the subclass passes its found views by
   * position.
   */
  protected ActivityLiveWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView liveWalletCoinDirection, TextView liveWalletCoinRecharge,
      TextView liveWalletGlutinousRiceBalanceTv, TextView liveWalletIncomeBalanceTv,
      RelativeLayout liveWalletIncomeContainer, View liveWalletIncomeDividingLine,
      RecyclerView liveWalletIncomeListRv, TextView liveWalletIncomeSymbol,
      TextView liveWalletIncomeTxt, NavigationBar liveWalletNavBar,
      RelativeLayout liveWalletRiceContainer, TextView liveWalletRiceSymbol,
      TextView liveWalletRiceTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveWalletCoinDirection = liveWalletCoinDirection;
    this.liveWalletCoinRecharge = liveWalletCoinRecharge;
    this.liveWalletGlutinousRiceBalanceTv = liveWalletGlutinousRiceBalanceTv;
    this.liveWalletIncomeBalanceTv = liveWalletIncomeBalanceTv;
    this.liveWalletIncomeContainer = liveWalletIncomeContainer;
    this.liveWalletIncomeDividingLine = liveWalletIncomeDividingLine;
    this.liveWalletIncomeListRv = liveWalletIncomeListRv;
    this.liveWalletIncomeSymbol = liveWalletIncomeSymbol;
    this.liveWalletIncomeTxt = liveWalletIncomeTxt;
    this.liveWalletNavBar = liveWalletNavBar;
    this.liveWalletRiceContainer = liveWalletRiceContainer;
    this.liveWalletRiceSymbol = liveWalletRiceSymbol;
    this.liveWalletRiceTxt = liveWalletRiceTxt;
  }

  /**
   * Setters are abstract; the subclass decides whether each one schedules a rebind.
   */
  public abstract void setHandler(@Nullable WalletActivityExtension handler);

  public abstract void setJumpVm(@Nullable JumpWithdrawLoginViewModel jumpVm);

  public abstract void setWalletConfigVm(@Nullable WalletConfigViewModel walletConfigVm);

  public abstract void setWalletVm(@Nullable WalletViewModel walletVm);

  /**
   * Returns null until setHandler has run.
   */
  @Nullable
  public WalletActivityExtension getHandler() {
    return mHandler;
  }

  @Nullable
  public JumpWithdrawLoginViewModel getJumpVm() {
    return mJumpVm;
  }

  @Nullable
  public WalletConfigViewModel getWalletConfigVm() {
    return mWalletConfigVm;
  }

  @Nullable
  public WalletViewModel getWalletVm() {
    return mWalletVm;
  }

  @NonNull
  public static ActivityLiveWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching here; the caller places the root view.
    return ViewDataBinding.<ActivityLiveWalletBinding>inflateInternal(inflater, R.layout.activity_live_wallet, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityLiveWalletBinding>inflateInternal(inflater, R.layout.activity_live_wallet, root, attachToRoot, component);
  }

  public static ActivityLiveWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view and layout id to this type, so the view must come from
    // activity_live_wallet.
    return (ActivityLiveWalletBinding)bind(component, view, R.layout.activity_live_wallet);
  }
}
