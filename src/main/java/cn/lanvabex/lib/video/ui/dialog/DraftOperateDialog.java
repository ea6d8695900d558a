/*
 * Bottom-anchored dialog offering cancel, rename and delete for one draft. showFor stores the
 * draft, listener and list position and shows the dialog. A click then goes through onClick by
 * view id, reports rename or delete to the listener with the stored values, and dismisses.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.database.DraftRecord;
import cn.lanvabex.lib.video.ui.adapter.draft.DraftOperateListener;

public class DraftOperateDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by showFor and read by onClick; they keep the values of the latest showFor call.
     */
    DraftRecord draft;
    DraftOperateListener listener;
    int position;

    public DraftOperateDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_draft_operate);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * With a null listener, every button only dismisses the dialog.
     */
    public void showFor(DraftRecord draft, DraftOperateListener listener, int position) {
        this.draft = draft;
        this.listener = listener;
        this.position = position;
        show();
    }

    /**
     * The three buttons reach this method through the binding class, and unknown ids do nothing.
     * The listener runs before dismiss; rename gets only the draft, while delete also gets the
     * stored position.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vid_ddo_cancel_tv) {
            dismiss();
        } else if (id == R.id.vid_ddo_rename_tv) {
            if (listener != null) {
                listener.onRename(draft);
            }
            dismiss();
        } else if (id == R.id.vid_ddo_delete_tv) {
            if (listener != null) {
                listener.onDelete(draft, position);
            }
            dismiss();
        }
    }
}
