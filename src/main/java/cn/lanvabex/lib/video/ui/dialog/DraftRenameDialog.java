/*
 * Full-screen dialog for entering a new draft name, prefilled with the current name, with the
 * keyboard opened on creation. Confirm cleans the text, rejects an empty result with a toast, and
 * passes the rest to RenameCallback before closing. Cancel and a tap on the outer frame just
 * close. Every close goes through closeAndDismiss so the keyboard is hidden before the dialog goes
 * away, and a counter shows the current length against 64.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garbevel.common.utils.KeyBoardUtil;
import cn.garbevel.common.utils.StringUtil;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.video.R;

public class DraftRenameDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.vid_ddr_frame)
    FrameLayout vid_ddr_frame;
    @BindView(R.id.vid_ddr_name_tv)
    EditText vid_ddr_name_tv;
    @BindView(R.id.vid_ddr_name_number_tv)
    TextView vid_ddr_name_number_tv;

    /**
     * callback may be null; confirm then only closes the dialog.
     */
    public DraftRenameDialog(Context context, RenameCallback callback, String draftName) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_draft_rename);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        // Outside touches do not cancel; instead, the click listener on vid_ddr_frame closes the
        // dialog.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.vid_ddr_confirm_tv).setOnClickListener((v) -> {
            // The text passes through StringUtil.clearLine and then clearSpaceTrim; if the result
            // is empty, a toast appears and the dialog stays open.
            String name = StringUtil.clearSpaceTrim(StringUtil.clearLine(vid_ddr_name_tv.getText().toString()));
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入名称");
                return;
            }
            if (callback != null) {
                callback.onRename(name);
            }
            closeAndDismiss();
        });
        vid_ddr_name_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the UTF-16 chars of the whole text, e.g. "abc" shows "3/64"; this
                // listener only displays the count and enforces no limit.
                int count1 = s.toString().length();
                vid_ddr_name_number_tv.setText(count1 + "/64");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        vid_ddr_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndDismiss();
            }
        });

        // Set after the watcher is added, so the counter already shows the prefilled length, e.g.
        // a five-char name shows "5/64".
        if (vid_ddr_name_tv != null)
            vid_ddr_name_tv.setText(draftName);
        KeyBoardUtil.openKeyboard(vid_ddr_name_tv, new Handler(), 100);
    }

    /**
     * Only the cancel id is handled, because the binding class wires only that view to this
     * method.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vid_ddr_cancel_tv) {
            closeAndDismiss();
        }
    }

    /**
     * Hides the keyboard from the name field before the dialog is dismissed.
     */
    private void closeAndDismiss() {
        KeyBoardUtil.closeKeyboard(vid_ddr_name_tv);
        dismiss();
    }

    public interface RenameCallback {
        void onRename(String name);
    }
}
