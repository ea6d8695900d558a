/*
 * Declares the data-binding class for the activity_live_income_detail layout. It exposes the list
 * and navigation bar views and holds three bindable variables: a detail view model, a click
 * handler and a wallet config view model. The setters are abstract and supplied by the generated
 * subclass, and the getters return the stored fields. The static inflate and bind methods hand the
 * layout id to ViewDataBinding, falling back to DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.lanvabex.lib.wallet.R;
import cn.lanvabex.lib.wallet.view.IncomeDetailActivityExtension;
import cn.lanvabex.lib.wallet.viewmodel.IncomeDetailViewModel;
import cn.lanvabex.lib.wallet.viewmodel.WalletConfigViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public abstract class ActivityLiveIncomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView liveIncomeDetailListRv;

  @NonNull
  public final NavigationBar liveIncomeNavBar;

  @Bindable
  protected IncomeDetailViewModel mDetailVm;

  @Bindable
  protected IncomeDetailActivityExtension mHandler;

  @Bindable
  protected WalletConfigViewModel mWalletConfigVm;

  /**
   * The views arrive already found by the subclass; _localFieldCount is how many observable fields
   * the subclass tracks.
   */
  protected ActivityLiveIncomeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView liveIncomeDetailListRv, NavigationBar liveIncomeNavBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveIncomeDetailListRv = liveIncomeDetailListRv;
    this.liveIncomeNavBar = liveIncomeNavBar;
  }

  /**
   * Which of these setters schedule a rebind is decided by the implementation.
   */
  public abstract void setDetailVm(@Nullable IncomeDetailViewModel detailVm);

  public abstract void setHandler(@Nullable IncomeDetailActivityExtension handler);

  public abstract void setWalletConfigVm(@Nullable WalletConfigViewModel walletConfigVm);

  /**
   * Getters return null until the matching setter has run.
   */
  @Nullable
  public IncomeDetailViewModel getDetailVm() {
    return mDetailVm;
  }

  @Nullable
  public IncomeDetailActivityExtension getHandler() {
    return mHandler;
  }

  @Nullable
  public WalletConfigViewModel getWalletConfigVm() {
    return mWalletConfigVm;
  }

  @NonNull
  public static ActivityLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view, for
    // example as an activity's content.
    return ViewDataBinding.<ActivityLiveIncomeDetailBinding>inflateInternal(inflater, R.layout.activity_live_income_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveIncomeDetailBinding>inflateInternal(inflater, R.layout.activity_live_income_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout; the two-argument overload casts the result to
   * this type.
   */
  public static ActivityLiveIncomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveIncomeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveIncomeDetailBinding)bind(component, view, R.layout.activity_live_income_detail);
  }
}
