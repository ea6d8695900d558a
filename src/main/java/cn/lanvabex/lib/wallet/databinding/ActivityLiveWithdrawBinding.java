/*
 * Declares the typed binding for the withdraw activity layout. It exposes the included input
 * section and the navigation bar as final fields, and holds three bindable variables: the handler,
 * the withdraw view model and the config view model. The setters for these variables are abstract
 * and left to a concrete subclass. Every static factory ends in ViewDataBinding inflation or
 * binding against R.layout.activity_live_withdraw, and the overloads without a component fill in
 * the DataBindingUtil default component.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lanvabex.lib.wallet.R;
import cn.lanvabex.lib.wallet.view.WithdrawHandler;
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel;
import cn.lanvabex.lib.wallet.viewmodel.WithdrawViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public abstract class ActivityLiveWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLiveWithdrawInputBinding liveWithdrawInput;

  @NonNull
  public final NavigationBar liveWithdrawNav;

  @Bindable
  protected WithdrawHandler mHandler;

  @Bindable
  protected WithdrawViewModel mVm;

  @Bindable
  protected WalletConfigViewModel mConfigVm;

  /**
   * Receives views already found by the subclass, so the included binding and navigation bar are
   * set once here and never change for the life of this binding.
   */
  protected ActivityLiveWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLiveWithdrawInputBinding liveWithdrawInput, NavigationBar liveWithdrawNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveWithdrawInput = liveWithdrawInput;
    // Registering the included binding as contained ties it to this binding, so its updates run as
    // part of this binding's passes instead of on their own.
    setContainedBinding(this.liveWithdrawInput);
    this.liveWithdrawNav = liveWithdrawNav;
  }

  /**
   * The subclass implements this; the getter below only returns the stored field, so a null passed
   * in reads back as null.
   */
  public abstract void setHandler(@Nullable WithdrawHandler handler);

  @Nullable
  public WithdrawHandler getHandler() {
    return mHandler;
  }

  public abstract void setVm(@Nullable WithdrawViewModel vm);

  @Nullable
  public WithdrawViewModel getVm() {
    return mVm;
  }

  public abstract void setConfigVm(@Nullable WalletConfigViewModel configVm);

  @Nullable
  public WalletConfigViewModel getConfigVm() {
    return mConfigVm;
  }

  @NonNull
  public static ActivityLiveWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated tree to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveWithdrawBinding>inflateInternal(inflater, R.layout.activity_live_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<ActivityLiveWithdrawBinding>inflateInternal(inflater, R.layout.activity_live_withdraw, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_live_withdraw layout, since the binding is
   * looked up by that layout id.
   */
  public static ActivityLiveWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveWithdrawBinding)bind(component, view, R.layout.activity_live_withdraw);
  }
}
