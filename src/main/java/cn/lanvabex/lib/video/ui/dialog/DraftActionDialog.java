/*
 * Centered confirmation dialog whose text and button behaviour are chosen by an integer action
 * code passed to showState. The constructor inflates the layout, binds the four views, and makes
 * the cancel button only dismiss. showState then configures the tip text and the action button for
 * one of four codes, shows the dialog and returns it for chaining.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.video.R;

public class DraftActionDialog extends Dialog {

    @BindView(R.id.vid_dda_tips_tv)
    TextView vid_dda_tips_tv;
    @BindView(R.id.vid_dda_action_tv)
    TextView vid_dda_action_tv;
    @BindView(R.id.vid_dda_cancel_tv)
    TextView vid_dda_cancel_tv;
    @BindView(R.id.vid_dda_margin_view)
    View vid_dda_margin_view;

    /**
     * The window is made full width, centered, with the background dimmed by 0.6; back and touches
     * outside close the dialog.
     */
    public DraftActionDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_draft_action);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        vid_dda_cancel_tv.setOnClickListener((v) -> dismiss());
    }

    /**
     * Codes 1 and 3 make the action button only dismiss; codes 2 and 4 run callback when it is not
     * null and then dismiss. Any other code leaves the views unchanged and still shows the dialog.
     * Repeated calls on one instance stack their changes, e.g. the bold typeface from code 2 stays
     * if the instance is later shown with code 3.
     */
    public DraftActionDialog showState(int action, ActionCallback callback) {
        switch (action) {
            case 1:
                vid_dda_tips_tv.setText("当前有视频正在制作中，待制作完成后重试～");
                vid_dda_action_tv.setOnClickListener((v) -> dismiss());
                // Code 1 hides cancel and shows the margin view, leaving the action button alone.
                vid_dda_cancel_tv.setVisibility(View.GONE);
                vid_dda_margin_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                vid_dda_tips_tv.setText("确认删除此草稿？");
                vid_dda_tips_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vid_dda_action_tv.setOnClickListener((v) -> {
                    if (callback != null) {
                        callback.onAction();
                    }
                    dismiss();
                });
                break;
            case 3:
                vid_dda_tips_tv.setText("草稿更新失败，请调整网络后重试");
                vid_dda_action_tv.setOnClickListener((v) -> dismiss());
                break;
            case 4:
                vid_dda_tips_tv.setText("页面开小差了，刷新试试");
                vid_dda_tips_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Only code 4 changes the action button's label.
                vid_dda_action_tv.setText("刷新");
                vid_dda_action_tv.setOnClickListener((v) -> {
                    if (callback != null) {
                        callback.onAction();
                    }
                    dismiss();
                });
                break;
                default:break;
        }
        show();
        return this;
    }

    /**
     * Run by the action button for codes 2 and 4 only.
     */
    public interface ActionCallback {
        void onAction();
    }
}
