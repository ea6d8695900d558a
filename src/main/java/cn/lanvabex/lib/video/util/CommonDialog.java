/*
 * Builds a titled dialog from the common_dialog layout with either one or two buttons, chosen by
 * the button mode given to the constructor. onCreate sets the layout, looks up the views, shows or
 * hides the left button area and installs the click handlers. The setters for title, tip and
 * button texts write straight into those views, so they need onCreate to have run first. When a
 * callback was set before creation, onCreate copies its title, listener and right button text onto
 * the dialog that the callback holds.
 */
package cn.lanvabex.lib.video.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.video.R;

public class CommonDialog extends Dialog {

    public interface OnDialogClickListener {
        void onPositiveClick(View v);

        void onNegativeClick(View v);
    }

    /**
     * Package-visible, so classes in the same package can read it; it is assigned only through
     * setListener.
     */
    DialogListener listener;

    private DialogCallback callback;

    private Button rightButton;

    private Button leftButton;

    private RelativeLayout leftButtonLayout;

    private RelativeLayout rightButtonLayout;

    private TextView firstTipView;
    private TextView titleView;
    private View titleLine;

    /**
     * Read once in onCreate: 1 hides the left button area and any other value shows both areas.
     * The constructor always replaces this default with its argument.
     */
    private int buttonMode = 1;

    public CommonDialog(Context context, int buttonMode) {
        super(context, R.style.dialog);
        this.buttonMode = buttonMode;
    }

    /**
     * Empty or null hides both the title and the line under it, and any other text shows both. The
     * view fields are null until onCreate has looked them up, so this must run after creation.
     */
    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        } else {
            titleLine.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        // Taps outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.dialog_title);

        firstTipView = (TextView) findViewById(R.id.dialog_first_tip);
        TextView secondTipView = (TextView) findViewById(R.id.dialog_second_tip);
        rightButton = (Button) this.findViewById(R.id.right_btn);
        leftButton = (Button) this.findViewById(R.id.left_btn);

        leftButtonLayout = (RelativeLayout) this.findViewById(R.id.left_btn_layout);
        rightButtonLayout = (RelativeLayout) this.findViewById(R.id.right_btn_layout);

        titleLine = this.findViewById(R.id.title_line);

        // buttonMode: 1,仅有右边的按钮; 其他,有左右按钮
        if (buttonMode == 1) {
            rightButtonLayout.setVisibility(View.VISIBLE);
            leftButtonLayout.setVisibility(View.GONE);
        } else {
            leftButtonLayout.setVisibility(View.VISIBLE);
            rightButtonLayout.setVisibility(View.VISIBLE);
        }

        // Each click handler is given this dialog.
        rightButton.setOnClickListener(new RightClickListener(this));
        leftButton.setOnClickListener(new LeftClickListener(this));

        // fill in the dialog content through the callback
        if (callback != null) {
            // The stored callback is treated as a DialogCallbackImpl. Its left text is passed as
            // null, which leaves the left button blank.
            DialogCallbackImpl dci = (DialogCallbackImpl) callback;
            dci.dialog.setTitleText(dci.title);
            dci.dialog.setListener(dci.listener);
            dci.dialog.setButtonTexts(null, dci.rightButtonText);
        }

    }

    public void setButtonTexts(String leftButtonText, String rightButtonText) {
        leftButton.setText(leftButtonText);
        rightButton.setText(rightButtonText);
    }

    /**
     * Empty or null hides the first tip; otherwise the text is set and the tip is shown.
     */
    public void setFirstTip(String str) {
        if (TextUtils.isEmpty(str)) {
            firstTipView.setVisibility(View.GONE);
        } else {
            firstTipView.setText(str);
            firstTipView.setVisibility(View.VISIBLE);
        }
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; setListener only stores instances of it.
     */
    public interface DialogListener {
    }

    public interface DialogCallback {
    }

    public void setCallback(DialogCallback callback){
        this.callback = callback;
    }

}
