/*
 * Connects MusicSelectActivity's list and navigation bar fields to views under an inflated layout,
 * and wires four buttons to its move up, move down, remove and trim methods. The buttons are bound
 * only for their clicks, so the activity gets no fields for them; each is kept in a field here so
 * unbind can detach its listener. unbind must run at most once, because it clears target first and
 * then throws on a repeat call.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MusicSelectActivity_ViewBinding implements Unbinder {
  private MusicSelectActivity target;

  private View view2131298971;

  private View view2131298970;

  private View view2131299023;

  private View view2131298990;

  @UiThread
  public MusicSelectActivity_ViewBinding(final MusicSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the view is missing or has the
    // wrong type.
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rvRecycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.ivMoveUp, "method 'moveUpClick'");
    view2131298971 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a double tap moves a track only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moveUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMoveDown, "method 'moveDownClick'");
    view2131298970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moveDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemove, "method 'removeClick'");
    view2131299023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.removeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.passage_cut_btn, "method 'onPassageClick'");
    view2131298990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPassageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the rest of the teardown is what makes a second unbind throw at the
    // check above.
    this.target = null;

    target.rvRecycleview = null;
    target.mNavigationBar = null;

    // The anonymous listeners capture target, so they are removed to stop the buttons from keeping
    // the activity reachable after unbind.
    view2131298971.setOnClickListener(null);
    view2131298971 = null;
    view2131298970.setOnClickListener(null);
    view2131298970 = null;
    view2131299023.setOnClickListener(null);
    view2131299023 = null;
    view2131298990.setOnClickListener(null);
    view2131298990 = null;
  }
}
