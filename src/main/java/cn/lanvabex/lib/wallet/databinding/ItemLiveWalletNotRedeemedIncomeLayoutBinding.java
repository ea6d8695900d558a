/*
 * Declares the typed binding for a not-redeemed income row: one text view field and a bindable
 * String riceCount whose setter a subclass supplies. Static factories inflate or bind
 * R.layout.item_live_wallet_not_redeemed_income_layout through ViewDataBinding, and the overloads
 * without a component pass the DataBindingUtil default component.
 */
package cn.lanvabex.lib.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lanvabex.lib.wallet.R;

public abstract class ItemLiveWalletNotRedeemedIncomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemLiveWalletRiceFaq;

  /**
   * Stores the last value given to setRiceCount as is, with no parsing, so null or any text can be
   * held.
   */
  @Bindable
  protected String mRiceCount;

  protected ItemLiveWalletNotRedeemedIncomeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemLiveWalletRiceFaq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLiveWalletRiceFaq = itemLiveWalletRiceFaq;
  }

  /**
   * The subclass implements this; getRiceCount returns exactly what was passed, including null.
   */
  public abstract void setRiceCount(@Nullable String riceCount);

  @Nullable
  public String getRiceCount() {
    return mRiceCount;
  }

  @NonNull
  public static ItemLiveWalletNotRedeemedIncomeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveWalletNotRedeemedIncomeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveWalletNotRedeemedIncomeLayoutBinding>inflateInternal(inflater, R.layout.item_live_wallet_not_redeemed_income_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveWalletNotRedeemedIncomeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveWalletNotRedeemedIncomeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ItemLiveWalletNotRedeemedIncomeLayoutBinding>inflateInternal(inflater, R.layout.item_live_wallet_not_redeemed_income_layout, null, false, component);
  }

  public static ItemLiveWalletNotRedeemedIncomeLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_live_wallet_not_redeemed_income_layout, since
    // the lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveWalletNotRedeemedIncomeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemLiveWalletNotRedeemedIncomeLayoutBinding)bind(component, view, R.layout.item_live_wallet_not_redeemed_income_layout);
  }
}
