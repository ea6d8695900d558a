/*
 * Shows a confirmation dialog that asks whether to remove the selected songs, with cancel and
 * submit buttons whose listeners receive this dialog. The caller supplies the removal action
 * through setConfirmListener, and performConfirm runs it with the clicked view.
 */
package album;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.garbevel.common.widget.TaggedClickListener;
import cn.garbevel.lanvabex.album.R;

import dialog.BaseDialog;

public final class RemoveTipDialog extends BaseDialog {

  private TextView msgText;
  private Button submitBtn;
  private Button cancelBtn;
  private View.OnClickListener confirmListener;

  public RemoveTipDialog(FragmentActivity activity) {
    super(activity, R.layout.dialog_music_remove_tip_layout);
    TextView noticeText = contentView.findViewById(R.id.xng_dialog_notice);
    msgText = contentView.findViewById(R.id.xng_dialog_msg);
    cancelBtn = contentView.findViewById(R.id.xng_dialog_cancel);
    submitBtn = contentView.findViewById(R.id.xng_dialog_submit);
    cancelBtn.setOnClickListener(new TaggedClickListener(3, this));
    submitBtn.setOnClickListener(new DiscoverClickListener(1, this));
    msgText.setText("确认移除所选歌曲吗？");
    initWindow();
  }

  /**
   * Does nothing if no confirm listener has been set.
   */
  public static void performConfirm(RemoveTipDialog dialog, View view) {
    if (null != dialog.confirmListener) {
      dialog.confirmListener.onClick(view);
    }
  }

  /**
   * Replaces any earlier listener; passing null makes confirming do nothing.
   */
  public final void setConfirmListener(View.OnClickListener l) {
    this.confirmListener = l;
  }
}
