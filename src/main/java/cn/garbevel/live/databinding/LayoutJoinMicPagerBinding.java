/*
 * Gives typed access to the views of the layout_join_mic_pager layout, which has three parallel
 * slots, each with a card container, a circular avatar, a name, a state text and an indicator
 * text. The static inflate and bind methods resolve that layout resource and return the concrete
 * binding subclass, whose constructor fills these final fields once. No bindable variables are
 * declared, so callers drive each slot by setting text, images and visibility on the fields
 * directly.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.widget.CircleImageView;

/**
 * Abstract because the mapping from the view array to fields lives in the subclass; callers obtain
 * instances through the static factories below rather than a constructor.
 */
public abstract class LayoutJoinMicPagerBinding extends ViewDataBinding {
  /**
   * The suffix 1, 2 or 3 tells which slot a view belongs to, so avatar1, name1, selfCard1,
   * selfIndicator1 and state1 all describe the same slot.
   */
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final ConstraintLayout selfCard1;

  @NonNull
  public final ConstraintLayout selfCard2;

  @NonNull
  public final ConstraintLayout selfCard3;

  @NonNull
  public final TextView selfIndicator1;

  @NonNull
  public final TextView selfIndicator2;

  @NonNull
  public final TextView selfIndicator3;

  @NonNull
  public final TextView state1;

  @NonNull
  public final TextView state2;

  @NonNull
  public final TextView state3;

  /**
   * Only stores references that the subclass has already cast from the array built by mapBindings;
   * _localFieldCount is the number of observable fields tracked, which the subclass passes as
   * zero.
   */
  protected LayoutJoinMicPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar1, CircleImageView avatar2, CircleImageView avatar3, TextView name1,
      TextView name2, TextView name3, ConstraintLayout selfCard1, ConstraintLayout selfCard2,
      ConstraintLayout selfCard3, TextView selfIndicator1, TextView selfIndicator2,
      TextView selfIndicator3, TextView state1, TextView state2, TextView state3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.selfCard1 = selfCard1;
    this.selfCard2 = selfCard2;
    this.selfCard3 = selfCard3;
    this.selfIndicator1 = selfIndicator1;
    this.selfIndicator2 = selfIndicator2;
    this.selfIndicator3 = selfIndicator3;
    this.state1 = state1;
    this.state2 = state2;
    this.state3 = state3;
  }

  @NonNull
  public static LayoutJoinMicPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere; the app-wide default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutJoinMicPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Use this overload when the root must take its layout params from parent; when attachToParent
    // is true the root is also added to parent, and the binding is still returned.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutJoinMicPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mirror the one-argument inflate, with a caller-chosen binding
    // component.
    return (LayoutJoinMicPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_join_mic_pager, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutJoinMicPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (LayoutJoinMicPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_join_mic_pager, parent, attachToParent, component);
  }

  /**
   * Binds a view that has already been inflated; the cast assumes view is the root of
   * layout_join_mic_pager.
   */
  public static LayoutJoinMicPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutJoinMicPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to ViewDataBinding.bind so the library can pick the matching
    // implementation.
    return (LayoutJoinMicPagerBinding)bind(component, view, R.layout.layout_join_mic_pager);
  }
}
