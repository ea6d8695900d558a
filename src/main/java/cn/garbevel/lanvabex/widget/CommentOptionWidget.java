/*
 * A full-width dialog of comment options, anchored to the bottom of the screen. It is built by one
 * of two private constructors through the static show or showWithText factories, which also
 * display it. ButterKnife.bind fills the three view fields and wires the button clicks through
 * CommentOptionWidget_ViewBinding, so any use of those fields must come after that call. Each
 * click reaches onItemClick, which reports an option index to the OptionListener given to
 * setOptionListener.
 */
package cn.garbevel.lanvabex.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;

public class CommentOptionWidget extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * Both buttons stay visible; only the second button's label depends on isAuthor.
     */
    private CommentOptionWidget(@NonNull PlayerDetailActivity context, boolean isAuthor) {
        super(context, R.style.comment_input_dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.comment_option_layout, null);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Binding looks the views up in the decor view, so it must come after setContentView. The
        // mSecondBtn calls below depend on it.
        ButterKnife.bind(this, getWindow().getDecorView());
        if (isAuthor) {
            mSecondBtn.setText("");
        } else {
            mSecondBtn.setText("");
        }
    }

    private CommentOptionWidget(@NonNull PlayerListDetailActivity context, String text) {
        super(context, R.style.comment_input_dialog);
        // A null or empty text returns before any layout is set or bound. The dialog then has no
        // content and the view fields stay null.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.comment_option_layout, null);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Hides the top button and its divider, leaving the second button as the only option above
        // cancel, with the normal item background.
        mTopBtn.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mSecondBtn.setText(text);
        mSecondBtn.setBackgroundResource(R.drawable.comment_option_item_normal);
    }

    /**
     * showDelete is passed on as the constructor's isAuthor flag.
     */
    public static CommentOptionWidget show(PlayerDetailActivity context, boolean showDelete) {
        CommentOptionWidget widget = new CommentOptionWidget(context, showDelete);
        widget.show();
        return widget;
    }

    public static CommentOptionWidget showWithText(PlayerListDetailActivity context, String secondBtnText) {
        CommentOptionWidget widget = new CommentOptionWidget(context, secondBtnText);
        widget.show();
        return widget;
    }

    @BindView(R.id.comment_option_top_btn)
    Button mTopBtn;
    @BindView(R.id.comment_option_second_btn)
    Button mSecondBtn;
    @BindView(R.id.view_divider)
    View mViewDivider;

    private OptionListener listener;

    public void setOptionListener(OptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The binding class attaches the listeners itself and sends top, second and cancel clicks
     * here.
     */
    @OnClick()
    public void onItemClick(View view) {
        // With no listener, any click just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        // Top reports 0 and second reports 1, and neither closes the dialog. Any other view, which
        // in the binding is the cancel button, reports 2 and then closes it.
        if (view.getId() == R.id.comment_option_top_btn) {
            listener.onOptionSelected(0);
        } else if (view.getId() == R.id.comment_option_second_btn) {
            listener.onOptionSelected(1);
        } else {
            listener.onOptionSelected(2);
            dismiss();
        }
    }

    /**
     * Receives 0 for the top button, 1 for the second button and 2 for cancel.
     */
    public interface OptionListener {
        void onOptionSelected(int which);
    }
}
