/*
 * Declares the typed binding for the withdraw-success activity layout. It exposes the navigation
 * bar and an included success section, and holds one bindable handler whose setter a subclass
 * supplies. Every factory resolves to R.layout.activity_live_withdraw_success through
 * ViewDataBinding, and the overloads without a component use the DataBindingUtil default
 * component.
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

import cn.garbevel.live.databinding.LayoutLiveWithdrawSuccessBinding;
import cn.lanvabex.lib.wallet.R;
import cn.lanvabex.lib.wallet.view.WithdrawSuccessHandler;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public abstract class ActivityLiveWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar liveWithdrawNav;

  @NonNull
  public final LayoutLiveWithdrawSuccessBinding liveWithdrawSuccess;

  @Bindable
  protected WithdrawSuccessHandler mHandler;

  /**
   * The parameter order here is navigation bar then included binding, the reverse of the withdraw
   * binding, so subclasses must pass their slots in this order.
   */
  protected ActivityLiveWithdrawSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar liveWithdrawNav,
      LayoutLiveWithdrawSuccessBinding liveWithdrawSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveWithdrawNav = liveWithdrawNav;
    this.liveWithdrawSuccess = liveWithdrawSuccess;
    // Registering the included success binding as contained makes it run within this binding's
    // passes instead of on its own.
    setContainedBinding(this.liveWithdrawSuccess);
  }

  /**
   * The subclass implements this; getHandler only returns whatever was stored last, including
   * null.
   */
  public abstract void setHandler(@Nullable WithdrawSuccessHandler handler);

  @Nullable
  public WithdrawSuccessHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated tree to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveWithdrawSuccessBinding>inflateInternal(inflater, R.layout.activity_live_withdraw_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ActivityLiveWithdrawSuccessBinding>inflateInternal(inflater, R.layout.activity_live_withdraw_success, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_live_withdraw_success layout, because the
   * lookup uses that layout id.
   */
  public static ActivityLiveWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveWithdrawSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLiveWithdrawSuccessBinding)bind(component, view, R.layout.activity_live_withdraw_success);
  }
}
