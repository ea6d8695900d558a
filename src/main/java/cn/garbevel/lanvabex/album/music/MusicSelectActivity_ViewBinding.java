/*
 * Binds MusicSelectActivity's list and navigation bar to its fields and sends taps on the move-up,
 * move-down, remove and passage views to the matching methods. The constructor finds each view
 * under source by id and attaches a DebouncingOnClickListener that calls target. Those four views
 * are kept here only so unbind can detach their listeners. unbind clears the bound fields and
 * listeners, and it throws if it is called again.
 */
package cn.garbevel.lanvabex.album.music;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MusicSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MusicSelectActivity target;

  private View viewMoveUp;

  private View viewMoveDown;

  private View viewRemove;

  private View viewPassage;

  @UiThread
  public MusicSelectActivity_ViewBinding(final MusicSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.music_nv, "field 'mNavigationBar'", NavigationBar.class);
    // Fails with this description at bind time if the layout lacks the view; these four views have
    // no field on target.
    view = Utils.findRequiredView(source, R.id.tv_move_up, "method 'moveUpClick'");
    // Kept so unbind can remove the listener later.
    viewMoveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move_down, "method 'moveDownClick'");
    viewMoveDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'removeClick'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passage, "method 'onPassageClick'");
    viewPassage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind hits the guard above.
    this.target = null;

    target.rvRecycleview = null;
    target.mNavigationBar = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to target.
    viewMoveUp.setOnClickListener(null);
    viewMoveUp = null;
    viewMoveDown.setOnClickListener(null);
    viewMoveDown = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewPassage.setOnClickListener(null);
    viewPassage = null;
  }
}
