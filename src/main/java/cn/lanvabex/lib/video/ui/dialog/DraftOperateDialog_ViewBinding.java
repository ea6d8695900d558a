/*
 * Wires the cancel, rename and delete views of DraftOperateDialog to its onClick and detaches them
 * on unbind. The dialog has no view fields, so the views are held here only for unbind. Each
 * lookup throws if the id is not found under source.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class DraftOperateDialog_ViewBinding implements Unbinder {
  private DraftOperateDialog target;

  private View cancelView;

  private View renameView;

  private View deleteView;

  /**
   * All three listeners call the same onClick, which tells the buttons apart by id. The debouncing
   * listener drops a tap that arrives before it re-enables, so a double tap does not report rename
   * or delete twice.
   */
  @UiThread
  public DraftOperateDialog_ViewBinding(final DraftOperateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vid_ddo_cancel_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vid_ddo_rename_tv, "method 'onClick'");
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vid_ddo_delete_tv, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After this the views no longer call onClick; a second call throws because target is already
    // null.
    DraftOperateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
