/*
 * Binds a SettingsActivity to its inflated layout. The constructor looks up two views into the
 * activity's fields and gives seven other views a debounced click listener that forwards to
 * target.onViewClick. Those seven views are also kept in this object's fields so that unbind can
 * detach their listeners later. unbind is meant to run once after construction; a second call
 * throws IllegalStateException because target has already been cleared.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that rejects a second unbind.
   */
  private SettingsActivity target;

  /**
   * Each of these fields holds one view that received a click listener, so unbind can clear that
   * listener without looking the view up again.
   */
  private View view2131298322;

  private View view2131298323;

  private View view2131298324;

  private View view2131298329;

  private View view2131298330;

  private View view2131298331;

  private View view2131298333;

  /**
   * The required-view lookups throw if an id is missing from source, so a layout without one of
   * these views fails here rather than on first click.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, and the view is then copied into its own field.
    View view;
    target.mNavigationBar = Utils.findRequiredViewAsType(source, 2131298332, "field 'mNavigationBar'", NavigationBar.class);
    target.mTvTeenModeStatus = Utils.findRequiredViewAsType(source, 2131299062, "field 'mTvTeenModeStatus'", TextView.class);
    // All seven views share the single onViewClick handler, which receives the clicked view as its
    // argument.
    view = Utils.findRequiredView(source, 2131298331, "method 'onViewClick'");
    view2131298331 = view;
    // DebouncingOnClickListener merges rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298324, "method 'onViewClick'");
    view2131298324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298322, "method 'onViewClick'");
    view2131298322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298323, "method 'onViewClick'");
    view2131298323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298329, "method 'onViewClick'");
    view2131298329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298333, "method 'onViewClick'");
    view2131298333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298330, "method 'onViewClick'");
    view2131298330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears target first so that a repeated call reaches the exception. It then nulls the
   * activity's view fields and removes each listener, so the anonymous listeners that capture
   * target no longer reach the activity through the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNavigationBar = null;
    target.mTvTeenModeStatus = null;

    view2131298331.setOnClickListener(null);
    view2131298331 = null;
    view2131298324.setOnClickListener(null);
    view2131298324 = null;
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
    view2131298323.setOnClickListener(null);
    view2131298323 = null;
    view2131298329.setOnClickListener(null);
    view2131298329 = null;
    view2131298333.setOnClickListener(null);
    view2131298333 = null;
    view2131298330.setOnClickListener(null);
    view2131298330 = null;
  }
}
