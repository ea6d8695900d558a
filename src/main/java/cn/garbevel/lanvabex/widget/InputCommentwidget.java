/*
 * A comment-entry dialog pinned to the bottom of the screen, with a text box, a submit button and
 * a toggle for whether to also forward. The static show() builds the dialog, opens the soft
 * keyboard and fills in a draft. Callers then supply the target ids through setCommentData and
 * attach listeners. submitComment checks the login state, the text and the ids before posting
 * AddProfileCommentTask. Its CommentPostCallback reports the result to the listeners. The forward
 * state lives only in the forward image's tag, which toggleForward flips and submitComment reads.
 */
package cn.garbevel.lanvabex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.account.UserSession;
import click.IndexedClickListener;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.widget.DispatchClickListener;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.user.UserRouter;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import app.discover.request.AddProfileCommentTask;
import app.draft.LoginStatisticsUtil;

import java.util.HashMap;

public class InputCommentwidget extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * Kept for showing the loading toast while the comment is posted.
     */
    protected Activity activity;
    private LinearLayout forwardLayout;
    /**
     * Sent with the comment request as the page identifier.
     */
    @PageConfig.Page
    String pageName;
    SubmitListener listener;
    protected View rootView;

    public interface CancelListener {
        void onCancel2(String str);

        void onForwardChanged(boolean z);
    }

    public interface SubmitListener {
        void onDismiss();

        void onSubmit(String str, AddCommentBean addCommentBean);
    }

    CancelListener cancelListener;
    String contentId;
    long dynamicId;

    private ImageView forwardImg;
    /**
     * Stored by setCommentData, but the forward flag actually posted comes from forwardImg's tag,
     * not from this field.
     */
    boolean isForward;
    long ownerId;
    String reply = "";
    long replyId;
    HashMap map;
    long authorId;
    String atid;
    String extraInfo = "";
    String extraTag = "";

    boolean isLock = false;
    EditText mEditText;
    private Button submitButton;

    /**
     * Inflates the layout, wires the submit button and the forward toggle, then sets the window
     * width to -1 (MATCH_PARENT) and gravity 80 (Gravity.BOTTOM) so the dialog spans the full
     * width at the bottom.
     */
    public InputCommentwidget(@NonNull Activity activity2, @PageConfig.Page String pageName) {
        super(activity2, R.style.comment_input_dialog);
        this.pageName = pageName;
        this.activity = activity2;
        this.rootView = LayoutInflater.from(activity2).inflate(R.layout.dialog_input_layout, null);
        this.mEditText = (EditText) this.rootView.findViewById(R.id.dialog_input_comment_et);
        this.forwardImg = (ImageView) this.rootView.findViewById(R.id.dialog_input_comment_forwad_iv);
        this.submitButton = (Button) this.rootView.findViewById(R.id.dialog_input_comment_submit_btn);
        this.forwardLayout = (LinearLayout) this.rootView.findViewById(R.id.dialog_input_comment_forwad_ll);
        this.submitButton.setOnClickListener(new IndexedClickListener(6, this));
        this.forwardLayout.setOnClickListener(new DispatchClickListener(11, this));
        // Only cancel paths, such as the back key or a touch outside, reach onCancel; a plain
        // dismiss() does not.
        setOnCancelListener(this);
        setContentView(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        window.setAttributes(attributes);
        window.setGravity(80);
    }

    public static InputCommentwidget show(Activity activity2, String str, @PageConfig.Page String pageName) {
        InputCommentwidget commentInputDialog = new InputCommentwidget(activity2, pageName);
        Window window = commentInputDialog.getWindow();
        window.getAttributes();
        // Mode 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens together with the dialog.
        window.setSoftInputMode(4);
        commentInputDialog.show();
        // A draft equal to the add_comment_hit string is skipped, so placeholder text never
        // becomes real input.
        if (!TextUtils.isEmpty(str) && !str.equals(activity2.getString(R.string.add_comment_hit))) {
            commentInputDialog.mEditText.setText(str);
        }
        return commentInputDialog;
    }

    public final void setCommentHint(String str) {
        // Takes effect only when dynamicId is positive, so it must be called after setCommentData;
        // before that, dynamicId is 0 and the call does nothing.
        if (this.dynamicId > 0) {
            this.mEditText.setHint(str);
        }
    }

    public final void setSubmitListener(SubmitListener submitListener) {
        this.listener = submitListener;
    }

    public final void setHint(String str) {
        if (this.mEditText != null && !TextUtils.isEmpty(str)) {
            this.mEditText.setHint(str);
        }
    }

    public final void setReplyHint(String str) {
        // Only stores the value; nothing here shows it, and setCommentData resets it to "".
        this.reply = str;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            // Hands the trimmed, unsent draft back so the caller can keep it.
            this.cancelListener.onCancel2(this.mEditText.getText().toString().trim());
        }
        SubmitListener submitListener = this.listener;
        if (submitListener != null) {
            submitListener.onDismiss();
        }
    }

    /**
     * Replaces the whole comment target and also resets reply to "" and isLock to false, so it
     * must run before each new target is commented on.
     */
    public final void setCommentData(long j, long j2, long j3, long j4, String str, boolean z, String str2, HashMap hashMap, String str3, String str4) {
        this.ownerId = j;
        this.authorId = j2;
        this.dynamicId = j3;
        this.replyId = j4;
        this.contentId = str;
        this.isForward = z;
        this.atid = str2;
        this.map = hashMap;
        this.extraInfo = str3;
        this.extraTag = str4;
        this.reply = "";
        this.isLock = false;
    }

    /**
     * Makes exactly the same assignments as setCommentData.
     */
    public final void resetCommentData(long j, long j2, long j3, long j4, String str, boolean z, String str2, HashMap hashMap, String str3, String str4) {
        this.ownerId = j;
        this.authorId = j2;
        this.dynamicId = j3;
        this.replyId = j4;
        this.contentId = str;
        this.isForward = z;
        this.atid = str2;
        this.map = hashMap;
        this.extraInfo = str3;
        this.extraTag = str4;
        this.reply = "";
        this.isLock = false;
    }

    public final void setCancelListener(CancelListener cancelListener2) {
        this.cancelListener = cancelListener2;
    }

    public final void lockInput() {
        this.isLock = true;
    }

    /**
     * A null tag means off and a non-null tag means on; the icon is swapped to match, and
     * submitComment reads the same tag.
     */
    public static void toggleForward(InputCommentwidget commentInputDialog) {
        if (commentInputDialog.forwardImg.getTag() == null) {
            commentInputDialog.forwardImg.setTag(true);
            commentInputDialog.forwardImg.setImageResource(R.drawable.follow_added_icon);
            return;
        }
        commentInputDialog.forwardImg.setTag(null);
        commentInputDialog.forwardImg.setImageResource(R.drawable.blank_unselect_icon);
    }

    /**
     * The checks run in order: login, then non-empty trimmed text, then positive ids. Example:
     * logged in, text " hi ", ownerId 5 and authorId 9 post "hi"; the same case with ownerId 0
     * only writes a log line. A logged-out user is sent to login and the dialog closes.
     */
    public static void submitComment(InputCommentwidget commentInputDialog) {
        if (!UserSession.isLoggedIn()) {
            UserRouter.navigateToLogin("dynamicCommentPage", "comment");
            LoginStatisticsUtil.reportClick("dynamicCommentPage", "send");
            commentInputDialog.dismiss();
        } else if (TextUtils.isEmpty(commentInputDialog.mEditText.getText().toString().trim())) {
            ToastUtils2.showShortToast("请输入内容");
        } else if (commentInputDialog.ownerId > 0 && commentInputDialog.authorId > 0) {
            ToastProgressDialog.showLoading(commentInputDialog.activity);
            // The loading toast shown above is dismissed in both callback paths.
            new AddProfileCommentTask(commentInputDialog.ownerId, commentInputDialog.forwardImg.getTag() != null, commentInputDialog.authorId, commentInputDialog.dynamicId, commentInputDialog.mEditText.getText().toString().trim(), commentInputDialog.pageName, new CommentPostCallback(commentInputDialog)).runPost();
        } else {
            xLog.v("InputDialog", "评论参数错误");
        }
    }

    static String getCommentType(InputCommentwidget commentInputDialog) {
        // Any dynamicId of 0 or less, such as the default 0, counts as "album".
        return commentInputDialog.dynamicId > 0 ? "comment" : "album";
    }

    /**
     * Ends the loading toast; on success hands the text and result to the submit listener, reports true to the cancel
     * listener and closes.
     */
    static final class CommentPostCallback implements NetCallback<AddCommentBean> {
        private final InputCommentwidget dialog;
        private final String text;

        CommentPostCallback(InputCommentwidget dialog) {
            this.dialog = dialog;
            // Captured when the request is built, so the listener receives exactly the text that
            // was posted, even if the box changes during the request.
            this.text = dialog.mEditText.getText().toString().trim();
        }

        @Override
        public void onSuccess(AddCommentBean data) {
            ToastProgressDialog.dismissInstance();
            if (dialog.listener != null) {
                dialog.listener.onSubmit(text, data);
            }
            if (dialog.cancelListener != null) {
                dialog.cancelListener.onForwardChanged(true);
            }
            // Clearing the box before dismiss() leaves no stale text behind; since dismiss() is
            // not cancel, onCancel does not report a draft.
            dialog.mEditText.setText("");
            dialog.dismiss();
        }

        @Override
        public void onFailure(HttpTask task, ErrorMessage errorMessage) {
            ToastProgressDialog.dismissInstance();
            // Falls back to a generic failure message when the error or its text is missing; the
            // dialog stays open so the user can retry.
            String msg = errorMessage != null ? errorMessage.getMessage() : null;
            ToastUtils2.showShortToast(TextUtils.isEmpty(msg) ? "评论失败" : msg);
        }
    }
}
