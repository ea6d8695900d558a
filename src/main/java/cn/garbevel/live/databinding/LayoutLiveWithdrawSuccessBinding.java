/*
 * Exposes the views of layout_live_withdraw_success and one bindable variable, a
 * WithdrawSuccessHandler. Callers inflate or bind through the static factories and then call
 * setHandler; the concrete binding stores the handler in mHandler and wires the back text view's
 * click to it. Of the four view fields, only liveWithdrawSuccessBackTv takes part in a binding,
 * and the others are plain references for code that fills or styles them directly.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.widget.FakeBoldText;
import cn.lanvabex.lib.wallet.view.WithdrawSuccessHandler;

public abstract class LayoutLiveWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FakeBoldText liveWithdrawSubmittedTitleTv;

  @NonNull
  public final FakeBoldText liveWithdrawSuccessBackTv;

  @NonNull
  public final TextView liveWithdrawSuccessBottomHintTv;

  @NonNull
  public final ImageView liveWithdrawSuccessTopIv;

  /**
   * Written by setHandler in the implementation and read at click time, so a swapped handler takes
   * effect on the next tap; while it is null, taps do nothing.
   */
  @Bindable
  protected WithdrawSuccessHandler mHandler;

  /**
   * Stores view references the subclass has already cast; the observable bookkeeping stays in
   * ViewDataBinding.
   */
  protected LayoutLiveWithdrawSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FakeBoldText liveWithdrawSubmittedTitleTv,
      FakeBoldText liveWithdrawSuccessBackTv, TextView liveWithdrawSuccessBottomHintTv,
      ImageView liveWithdrawSuccessTopIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveWithdrawSubmittedTitleTv = liveWithdrawSubmittedTitleTv;
    this.liveWithdrawSuccessBackTv = liveWithdrawSuccessBackTv;
    this.liveWithdrawSuccessBottomHintTv = liveWithdrawSuccessBottomHintTv;
    this.liveWithdrawSuccessTopIv = liveWithdrawSuccessTopIv;
  }

  @NonNull
  public static LayoutLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component; the handler is still unset afterwards, so
    // setHandler must be called before the back view can react.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attachToParent true also adds the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the one-argument inflate, but with a caller-chosen binding component.
    return (LayoutLiveWithdrawSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_withdraw_success, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLiveWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (LayoutLiveWithdrawSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_withdraw_success, parent, attachToParent, component);
  }

  /**
   * The cast assumes view is the root of layout_live_withdraw_success.
   */
  public static LayoutLiveWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLiveWithdrawSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutLiveWithdrawSuccessBinding)bind(component, view, R.layout.layout_live_withdraw_success);
  }

  /**
   * Implementations store the handler, mark it dirty and schedule a rebind.
   */
  public abstract void setHandler(@Nullable WithdrawSuccessHandler handler);

  @Nullable
  public WithdrawSuccessHandler getHandler() {
    return mHandler;
  }
}
