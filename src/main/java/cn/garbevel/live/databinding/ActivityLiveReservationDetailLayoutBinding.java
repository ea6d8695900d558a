/*
 * Connects the live-reservation detail layout, activity_live_reservation_detail_layout, to Java
 * code, holding ten final view references and three layout variables: a
 * ReservationDetailViewModel, a ReservationDetailExtension handler and a LiveShareViewModel. A
 * caller obtains an instance from inflate or bind, which pass the fixed layout id and the default
 * or a given component to ViewDataBinding, then supplies each variable through a setter that a
 * concrete subclass implements. Each getter returns the stored field, which is null until set.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.ReservationDetailExtension;
import cn.lanvabex.lib.live.viewmodel.LiveShareViewModel;
import cn.lanvabex.lib.live.viewmodel.ReservationDetailViewModel;
import cn.lanvabex.lib.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jp.wasabeef.richeditor.RichEditor;

public abstract class ActivityLiveReservationDetailLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once by the constructor from the inflated layout and cannot be
   * replaced afterwards.
   */
  @NonNull
  public final ImageView liveReservationBackIv;

  @NonNull
  public final TextView liveReservationCountDownTv;

  @NonNull
  public final ImageView liveReservationCoverageIv;

  @NonNull
  public final TextView liveReservationDescriptionHintTv;

  @NonNull
  public final RichEditor liveReservationDescriptionRichEditor;

  @NonNull
  public final TextView liveReservationFollowTv;

  @NonNull
  public final CircleImageView liveReservationHeadIv;

  @NonNull
  public final SmartRefreshLayout liveReservationRefreshLayout;

  @NonNull
  public final ImageView liveReservationShareIv;

  @NonNull
  public final LinearLayout liveReservationSubscribeLl;

  @Bindable
  protected ReservationDetailViewModel mDetailVm;

  @Bindable
  protected ReservationDetailExtension mHandler;

  @Bindable
  protected LiveShareViewModel mShareVm;

  /**
   * After the component, root and observed-field count go to ViewDataBinding, the ten views are
   * taken by position. There are three ImageView and three TextView slots, so a swap between
   * same-typed positions would compile but wire the wrong view.
   */
  protected ActivityLiveReservationDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView liveReservationBackIv, TextView liveReservationCountDownTv,
      ImageView liveReservationCoverageIv, TextView liveReservationDescriptionHintTv,
      RichEditor liveReservationDescriptionRichEditor, TextView liveReservationFollowTv,
      CircleImageView liveReservationHeadIv, SmartRefreshLayout liveReservationRefreshLayout,
      ImageView liveReservationShareIv, LinearLayout liveReservationSubscribeLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveReservationBackIv = liveReservationBackIv;
    this.liveReservationCountDownTv = liveReservationCountDownTv;
    this.liveReservationCoverageIv = liveReservationCoverageIv;
    this.liveReservationDescriptionHintTv = liveReservationDescriptionHintTv;
    this.liveReservationDescriptionRichEditor = liveReservationDescriptionRichEditor;
    this.liveReservationFollowTv = liveReservationFollowTv;
    this.liveReservationHeadIv = liveReservationHeadIv;
    this.liveReservationRefreshLayout = liveReservationRefreshLayout;
    this.liveReservationShareIv = liveReservationShareIv;
    this.liveReservationSubscribeLl = liveReservationSubscribeLl;
  }

  public abstract void setDetailVm(@Nullable ReservationDetailViewModel detailVm);

  @Nullable
  public ReservationDetailViewModel getDetailVm() {
    return mDetailVm;
  }

  public abstract void setHandler(@Nullable ReservationDetailExtension handler);

  @Nullable
  public ReservationDetailExtension getHandler() {
    return mHandler;
  }

  public abstract void setShareVm(@Nullable LiveShareViewModel shareVm);

  @Nullable
  public LiveShareViewModel getShareVm() {
    return mShareVm;
  }

  /**
   * attachToRoot chooses whether the inflated tree is added to root or only takes layout
   * parameters from it.
   */
  @NonNull
  public static ActivityLiveReservationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static ActivityLiveReservationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next method, both fixed to
   * activity_live_reservation_detail_layout.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveReservationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveReservationDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_live_reservation_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveReservationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveReservationDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_live_reservation_detail_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ActivityLiveReservationDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveReservationDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding returned by ViewDataBinding.bind is cast to this type.
    return (ActivityLiveReservationDetailLayoutBinding)bind(component, view, R.layout.activity_live_reservation_detail_layout);
  }
}
