/*
 * Binds the frame, name field and counter into DraftRenameDialog and wires only the cancel view to
 * its onClick; confirm and the frame get their listeners in the dialog itself. unbind clears the
 * fields and the cancel listener, and throws if called twice.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.video.R;

public class DraftRenameDialog_ViewBinding implements Unbinder {
  private DraftRenameDialog target;

  private View cancelView;

  /**
   * Runs inside ButterKnife.bind in the dialog's constructor, so the fields are set before the
   * constructor goes on to use them.
   */
  @UiThread
  public DraftRenameDialog_ViewBinding(final DraftRenameDialog target, View source) {
    this.target = target;

    target.vid_ddr_frame = Utils.findRequiredViewAsType(source, R.id.vid_ddr_frame, "field 'vid_ddr_frame'", FrameLayout.class);
    target.vid_ddr_name_tv = Utils.findRequiredViewAsType(source, R.id.vid_ddr_name_tv, "field 'vid_ddr_name_tv'", EditText.class);
    target.vid_ddr_name_number_tv = Utils.findRequiredViewAsType(source, R.id.vid_ddr_name_number_tv, "field 'vid_ddr_name_number_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vid_ddr_cancel_tv, "method 'onClick'");
    cancelView = view;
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
    // Afterwards the dialog's view fields are null, while the listeners the dialog set on confirm
    // and the frame stay attached.
    DraftRenameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vid_ddr_frame = null;
    target.vid_ddr_name_tv = null;
    target.vid_ddr_name_number_tv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
