/*
 * Declares the typed binding for one income row: three text views, the last a FakeBoldText, plus a
 * bindable WalletBalanceBean.IncomeItem variable. The setter is abstract, so a subclass decides
 * how the item reaches the views. Static factories inflate or bind
 * R.layout.item_live_wallet_income_layout through ViewDataBinding, and the overloads without a
 * component use the DataBindingUtil default component.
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
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean;
import cn.lanvabex.lib.live.widget.FakeBoldText;

public abstract class ItemLiveWalletIncomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemLiveWalletIncomeTv;

  @NonNull
  public final TextView itemLiveWalletSymbolTv;

  @NonNull
  public final FakeBoldText itemLiveWalletWithdrawTv;

  /**
   * Holds the last item passed to setIncomeDetail and may be null; getIncomeDetail returns it as
   * is.
   */
  @Bindable
  protected WalletBalanceBean.IncomeItem mIncomeDetail;

  /**
   * The three text views are final, so every use of this row's binding reaches the same view
   * instances.
   */
  protected ItemLiveWalletIncomeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemLiveWalletIncomeTv, TextView itemLiveWalletSymbolTv,
      FakeBoldText itemLiveWalletWithdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLiveWalletIncomeTv = itemLiveWalletIncomeTv;
    this.itemLiveWalletSymbolTv = itemLiveWalletSymbolTv;
    this.itemLiveWalletWithdrawTv = itemLiveWalletWithdrawTv;
  }

  /**
   * The subclass implements this, so what a null item shows in the row is decided there.
   */
  public abstract void setIncomeDetail(@Nullable WalletBalanceBean.IncomeItem incomeDetail);

  @Nullable
  public WalletBalanceBean.IncomeItem getIncomeDetail() {
    return mIncomeDetail;
  }

  @NonNull
  public static ItemLiveWalletIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot set to false, as is usual for list rows, root only supplies layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveWalletIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveWalletIncomeLayoutBinding>inflateInternal(inflater, R.layout.item_live_wallet_income_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveWalletIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveWalletIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<ItemLiveWalletIncomeLayoutBinding>inflateInternal(inflater, R.layout.item_live_wallet_income_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_live_wallet_income_layout, since the binding is
   * resolved by that layout id.
   */
  public static ItemLiveWalletIncomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveWalletIncomeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemLiveWalletIncomeLayoutBinding)bind(component, view, R.layout.item_live_wallet_income_layout);
  }
}
