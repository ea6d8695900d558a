/*
 * Connects activity_live_violate to Java code, a layout with no exposed views and no variables, so
 * the class only carries the root through ViewDataBinding. Its inflate and bind factories all pass
 * this one layout id, with the default component unless one is given, and the runtime returns the
 * concrete subclass.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;

public abstract class ActivityLiveViolateBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes straight to the superclass; with no views or variables, there is nothing
   * to store here.
   */
  protected ActivityLiveViolateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLiveViolateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveViolateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveViolateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<ActivityLiveViolateBinding>inflateInternal(inflater, R.layout.activity_live_violate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveViolateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveViolateBinding>inflateInternal(inflater, R.layout.activity_live_violate, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_live_violate, using the default component.
   */
  public static ActivityLiveViolateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveViolateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveViolateBinding)bind(component, view, R.layout.activity_live_violate);
  }
}
