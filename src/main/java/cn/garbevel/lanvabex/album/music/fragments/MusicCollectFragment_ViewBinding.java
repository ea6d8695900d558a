/*
 * Binds the fragment's view fields to the views of its layout and routes clicks on the remove,
 * cancel and remove-action views to onRemoveClick, onCancelRemoveClick and onRemoveActionClick.
 * The constructor needs the inflated layout as source, and unbind releases every field and
 * listener and may run only once.
 */
package cn.garbevel.lanvabex.album.music.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the target and the three clickable views so that unbind can detach their listeners.
 */
public class MusicCollectFragment_ViewBinding implements Unbinder {
  private MusicCollectFragment target;

  private View viewMusicCollectRemove;

  private View viewMusicCollectCancelRemove;

  private View viewMusicRemoveAction;

  @UiThread
  public MusicCollectFragment_ViewBinding(final MusicCollectFragment target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.music_info_container = Utils.findRequiredViewAsType(source, R.id.music_info_container, "field 'music_info_container'", ConstraintLayout.class);
    target.music_all_count_iv = Utils.findRequiredViewAsType(source, R.id.music_all_count_iv, "field 'music_all_count_iv'", ImageView.class);
    target.music_all_count_tv = Utils.findRequiredViewAsType(source, R.id.music_all_count_tv, "field 'music_all_count_tv'", TextView.class);
    // Clickable views are first fetched as plain View, so the same instance receives the listener
    // and is then cast into the field.
    view = Utils.findRequiredView(source, R.id.music_collect_remove, "field 'music_collect_remove' and method 'onRemoveClick'");
    target.music_collect_remove = Utils.castView(view, R.id.music_collect_remove, "field 'music_collect_remove'", TextView.class);
    viewMusicCollectRemove = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, and
    // that flag is shared by all such listeners, so a fast double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.music_collect_cancel_remove, "field 'music_collect_cancel_remove' and method 'onCancelRemoveClick'");
    target.music_collect_cancel_remove = Utils.castView(view, R.id.music_collect_cancel_remove, "field 'music_collect_cancel_remove'", TextView.class);
    viewMusicCollectCancelRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelRemoveClick();
      }
    });
    target.music_collect_remove_bottom_container = Utils.findRequiredViewAsType(source, R.id.music_collect_remove_bottom_container, "field 'music_collect_remove_bottom_container'", ConstraintLayout.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.music_remove_action, "field 'music_remove_action' and method 'onRemoveActionClick'");
    target.music_remove_action = Utils.castView(view, R.id.music_remove_action, "field 'music_remove_action'", TextView.class);
    viewMusicRemoveAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveActionClick();
      }
    });
    target.check_all_tv = Utils.findRequiredViewAsType(source, R.id.check_all_tv, "field 'check_all_tv'", TextView.class);
  }

  /**
   * Nulls every bound field, so fragment code that runs later, such as onRefresh and
   * resetRemoveButton, finds null and returns. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MusicCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
    target.music_info_container = null;
    target.music_all_count_iv = null;
    target.music_all_count_tv = null;
    target.music_collect_remove = null;
    target.music_collect_cancel_remove = null;
    target.music_collect_remove_bottom_container = null;
    target.check_all = null;
    target.music_remove_action = null;
    target.check_all_tv = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewMusicCollectRemove.setOnClickListener(null);
    viewMusicCollectRemove = null;
    viewMusicCollectCancelRemove.setOnClickListener(null);
    viewMusicCollectCancelRemove = null;
    viewMusicRemoveAction.setOnClickListener(null);
    viewMusicRemoveAction = null;
  }
}
