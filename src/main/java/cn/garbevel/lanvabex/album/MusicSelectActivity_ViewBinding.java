/*
 * Connects MusicSelectActivity to its layout. The list and navigation bar go into the activity's
 * fields, and the move up, move down, remove and passage buttons get debounced listeners that call
 * the matching activity methods. Those four buttons are kept here so unbind, which may run only
 * once, can detach their listeners.
 */
package cn.garbevel.lanvabex.album;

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
   * Set to null by unbind, which is how a repeated unbind is detected.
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
    // A missing id makes findRequiredView fail during construction, before any listener is
    // attached.
    target.rvRecycleview = Utils.castView(Utils.findRequiredView(source, R.id.rv_recycleview, "field 'rvRecycleview'"), R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.music_nv, "field 'mNavigationBar'"), R.id.music_nv, "field 'mNavigationBar'", NavigationBar.class);
    // These four buttons have no activity field; they exist in this binding only as click sources.
    view = Utils.findRequiredView(source, R.id.tv_move_up, "method 'moveUpClick'");
    viewMoveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move_down, "method 'moveDownClick'");
    viewMoveDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'removeClick'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passage, "method 'onPassageClick'");
    viewPassage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPassageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSelectActivity target = this.target;
    // A second call throws because the stored views below were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvRecycleview = null;
    target.mNavigationBar = null;

    // Detaching the listeners lets the views drop their captured reference to the activity.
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
