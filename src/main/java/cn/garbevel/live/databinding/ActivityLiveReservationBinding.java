/*
 * Connects the live-reservation list layout, activity_live_reservation, to Java code, exposing its
 * hint text, list, refresh container and navigation bar as final fields plus an
 * AnchorReservationViewModel variable. The inflate and bind factories all resolve through
 * ViewDataBinding with this single layout id and the default component unless one is passed; a
 * concrete subclass implements setViewModel.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.AnchorReservationViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityLiveReservationBinding extends ViewDataBinding {
  @NonNull
  public final TextView hint;

  @NonNull
  public final RecyclerView liveEntryRecycleView;

  @NonNull
  public final SmartRefreshLayout liveEntryRefreshLayout;

  @NonNull
  public final NavigationBar playerDetailNav;

  @Bindable
  protected AnchorReservationViewModel mViewModel;

  /**
   * Every view must come from the same inflated layout; the subclass casts them out of its
   * bindings array by index before passing them here.
   */
  protected ActivityLiveReservationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView hint, RecyclerView liveEntryRecycleView,
      SmartRefreshLayout liveEntryRefreshLayout, NavigationBar playerDetailNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
    this.liveEntryRecycleView = liveEntryRecycleView;
    this.liveEntryRefreshLayout = liveEntryRefreshLayout;
    this.playerDetailNav = playerDetailNav;
  }

  public abstract void setViewModel(@Nullable AnchorReservationViewModel viewModel);

  @Nullable
  public AnchorReservationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view.
   */
  @NonNull
  public static ActivityLiveReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the view is returned unattached.
   */
  @NonNull
  public static ActivityLiveReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveReservationBinding>inflateInternal(inflater, R.layout.activity_live_reservation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveReservationBinding>inflateInternal(inflater, R.layout.activity_live_reservation, null, false, component);
  }

  /**
   * Binds an existing view inflated from activity_live_reservation using the default component.
   */
  public static ActivityLiveReservationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveReservationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveReservationBinding)bind(component, view, R.layout.activity_live_reservation);
  }
}
